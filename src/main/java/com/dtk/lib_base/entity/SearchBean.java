package com.dtk.lib_base.entity;

/**
 * A search to run: the keyword (shown and recorded), the word sent, and for a ranking entry its id
 * and word type; the last value is the search's source flag (0 from the search page).
 */
public class SearchBean {

    private final String keyword;
    private final String searchWord;
    /**
     * Not final: set only by the ranking constructor.
     */
    private String rankId;
    private int rankWordType;
    private final int flag;

    public SearchBean(String keyword, String searchWord, int flag) {
        this.keyword = keyword;
        this.searchWord = searchWord;
        this.flag = flag;
    }

    /**
     * For a ranking entry; the three-argument constructor leaves rankId null and rankWordType 0.
     */
    public SearchBean(String keyword, String searchWord, String rankId, int rankWordType, int flag) {
        this(keyword, searchWord, flag);
        this.rankId = rankId;
        this.rankWordType = rankWordType;
    }

    public String getKeyword() {
        return keyword;
    }
}
