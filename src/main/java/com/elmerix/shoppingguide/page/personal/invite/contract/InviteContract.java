package com.elmerix.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseView;

public interface InviteContract {

    /** The invite screen: the posters and code when they have come, showError when not. */
    interface InviteView extends BaseView {
        /**
         * This is called only when the request succeeds with a success status.
         */
        void showInvitePoster(InvitePosterEntity invitePosterEntity);
    }
}
