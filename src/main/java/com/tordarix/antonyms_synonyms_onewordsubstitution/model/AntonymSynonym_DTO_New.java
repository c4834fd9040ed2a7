/*
 * Carries the same word, antonym, synonym and Hindi meaning fields as the plain entry type, plus a
 * label and an integer view type, so one list can mix entries with label rows. Every field is set
 * and read freely, without checks.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class AntonymSynonym_DTO_New {
    private String Antonyms;
    private String HindiMeaning;
    private String Synonyms;
    private String Word;
    private String Label;
    /**
     * Holds 0 until setViewType is called; the shown code gives no meaning to particular numbers.
     */
    private int viewType;
    /**
     * True by default, so answers start visible.
     */
    private boolean IsAnswerVisible = true;

    public String getAntonyms() {
        return Antonyms;
    }

    public String getHindiMeaning() {
        return HindiMeaning;
    }

    public String getLabel() {
        return Label;
    }

    public String getSynonyms() {
        return Synonyms;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWord() {
        return Word;
    }

    public boolean isAnswerVisible() {
        return IsAnswerVisible;
    }

    public void setAnswerVisible(boolean answerVisible) {
        IsAnswerVisible = answerVisible;
    }

    public void setAntonyms(String antonyms) {
        Antonyms = antonyms;
    }

    public void setHindiMeaning(String hindiMeaning) {
        HindiMeaning = hindiMeaning;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setSynonyms(String synonyms) {
        Synonyms = synonyms;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWord(String word) {
        Word = word;
    }
}
