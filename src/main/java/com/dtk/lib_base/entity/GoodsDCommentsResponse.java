package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comments with their keyword tags, or its questions.
 */
public class GoodsDCommentsResponse {

    private List<Keyword> keywords;
    private List<Comment> comments;
    /**
     * An answer fills either comments with keywords or questions, so the other lists can be null;
     * check each before iterating.
     */
    private List<Question> questions;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /** A word the comments use, with how many use it. */
    public static class Keyword {
        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * One comment: its writer's nickname, its date kept as text, and its content.
     */
    public static class Comment {
        private String nickname;
        private String date;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }

    /** A buyer's question with its first answer and how many answers it has. */
    public static class Question {
        private String question;
        private String answer;
        private int answerCount;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        /**
         * Counts every answer, so it can be larger than the single answer held here.
         */
        public int getAnswerCount() {
            return answerCount;
        }
    }
}
