package com.elmerix.shoppingguide;

import static org.junit.Assert.assertEquals;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParams;
import com.elmerix.shoppingguide.constants.ResultCodes;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * For tests of the calls to the server stand-in: the parameters as the app builds them, and the
 * answer as it arrives on the main thread.
 */
public final class ServerCalls {

    private ServerCalls() {
    }

    /** The key/value pairs through RequestParams.build, with the app's context; starts the stand-in. */
    public static Map<String, String> params(String... keysAndValues) throws Exception {
        StubServer.ensureStarted();
        Map<String, String> params = new HashMap<>();
        // The arguments are read as key then value. An odd count throws on the last key, and a
        // repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestParams.build(params, RuntimeEnvironment.getApplication());
    }

    /** Runs the call on the io thread and idles the main looper until the answer arrives there. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> call) throws Exception {
        List<Object> answers = new ArrayList<>();
        // Both a value and an error go into answers, so the wait ends on either one. Only the
        // first is used.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(answers::add, answers::add);
        // The wait's result is not checked here. An empty list below means the wait timed out.
        Screens.idleUntil(500, Duration.ZERO, () -> !answers.isEmpty());
        // An error fails the test with the error itself in the message.
        if (answers.isEmpty() || answers.get(0) instanceof Throwable) {
            throw new AssertionError("no answer: " + answers);
        }
        return (T) answers.get(0);
    }

    /** The data of a successful answer. */
    public static <T> T data(Observable<? extends BaseResult<T>> call) throws Exception {
        BaseResult<T> result = await(call);
        // The server's message becomes the assertion message, so a failure shows its reason.
        assertEquals(result.getMsg(), ResultCodes.SUCCESS, result.getStatus());
        return result.getData();
    }
}
