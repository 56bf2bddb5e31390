/*
 * Hosts one fragment at a time in the comments frame, for the goods whose id comes in the intent.
 * The two tab views and showQuestionDetail all go through show, which records the current
 * fragment, marks the tabs and replaces the frame's content. onBackPressed reads that recorded
 * fragment to step back from a question detail to the question list.
 */
package com.elmerix.shoppingguide.page.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app490125.R;

/**
 * A goods' comments and its questions, one tab each; a question tapped in the list shows the
 * question detail, and back returns from it to the list.
 */
public class GoodsDetailsCommentsActivity extends FragmentActivity {

    /**
     * Intent key that newIntent writes and onCreate reads.
     */
    public static final String EXTRA_TB_ID = "tbID";

    private String tbId;
    /**
     * The fragment shown last; onBackPressed checks its type.
     */
    private Fragment page;

    public static Intent newIntent(Context context, String tbId) {
        return new Intent(context, GoodsDetailsCommentsActivity.class).putExtra(EXTRA_TB_ID, tbId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        tbId = getIntent().getStringExtra(EXTRA_TB_ID);
        findViewById(R.id.tv_tab_comments).setOnClickListener(v -> show(FragmentComments.newInstance(tbId)));
        findViewById(R.id.tv_tab_questions).setOnClickListener(v -> show(FragmentGoodsQuestionList.newInstance(tbId)));
        show(FragmentComments.newInstance(tbId));
    }

    public void showQuestionDetail() {
        show(FragmentGoodsQuestionDetail.newInstance(tbId));
    }

    @Override
    public void onBackPressed() {
        if (page instanceof FragmentGoodsQuestionDetail) {
            // A fresh question list replaces the detail. No transaction here goes on the back
            // stack, so the list is rebuilt rather than restored.
            show(FragmentGoodsQuestionList.newInstance(tbId));
        } else {
            super.onBackPressed();
        }
    }

    private void show(Fragment page) {
        this.page = page;
        findViewById(R.id.tv_tab_comments).setSelected(page instanceof FragmentComments);
        // Every page that is not the comments page, the question detail included, marks the
        // questions tab as selected.
        findViewById(R.id.tv_tab_questions).setSelected(!(page instanceof FragmentComments));
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_comments_content, page).commit();
    }
}
