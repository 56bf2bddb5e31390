package com.dtk.lib_base.entity;

/**
 * The user's sign-in state, in a status and msg of its own.
 */
public class ResponseSignInfo extends BaseResult<ResponseSignInfo.Data> {

    /** Signed today or not, the days signed in a row, the points, and what today's sign-in gives. */
    public static class Data {

        /**
         * Also the data of ResponseSignIn, so a change here changes both answers.
         */
        private boolean signed;
        private int days;
        private int points;
        /**
         * Points from today's sign-in, separate from the total in points.
         */
        private int reward;

        public boolean isSigned() {
            return signed;
        }

        public int getDays() {
            return days;
        }

        public int getPoints() {
            return points;
        }

        public int getReward() {
            return reward;
        }
    }
}
