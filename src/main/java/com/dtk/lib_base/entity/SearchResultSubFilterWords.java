package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The words that narrow a search for a keyword.
 */
public class SearchResultSubFilterWords {

    /**
     * The keyword these words narrow, as the answer echoes it.
     */
    private String keyword;
    private List<String> words;

    public String getKeyword() {
        return keyword;
    }

    public List<String> getWords() {
        return words;
    }
}
