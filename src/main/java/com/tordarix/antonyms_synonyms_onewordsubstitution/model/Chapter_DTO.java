/*
 * Describes a chapter by its number string, whether it has a single answer, and a single file
 * path. The constructor sets all three at once, and the setters can change each one later.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class Chapter_DTO {
    /**
     * All three values are stored exactly as given, with no null or format checks, so an empty
     * number or path is kept as is.
     */
    public Chapter_DTO(String chapter_Number, boolean isSingleAnswer, String singleFilePath) {
        Chapter_Number = chapter_Number;
        IsSingleAnswer = isSingleAnswer;
        SingleFilePath = singleFilePath;
    }

    private String Chapter_Number ;
    private boolean IsSingleAnswer ;
    private String SingleFilePath ;

    public String getChapter_Number() {
        return Chapter_Number;
    }

    public String getSingleFilePath() {
        return SingleFilePath;
    }

    public boolean isSingleAnswer() {
        return IsSingleAnswer;
    }

    public void setChapter_Number(String chapter_Number) {
        Chapter_Number = chapter_Number;
    }

    public void setSingleAnswer(boolean singleAnswer) {
        IsSingleAnswer = singleAnswer;
    }

    public void setSingleFilePath(String singleFilePath) {
        SingleFilePath = singleFilePath;
    }
}
