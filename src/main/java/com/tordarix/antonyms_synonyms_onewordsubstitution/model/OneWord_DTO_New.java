/*
 * Extends the one-word entry layout with a label and an integer view type, so entries and label
 * rows can share one list. Values pass straight through the accessors without checks.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class OneWord_DTO_New {
    private String HindiMeaning;
    private String ManyWord;
    private String OneWord;
    private String Label;
    /**
     * Holds 0 until setViewType assigns a value.
     */
    private int viewType;
    /**
     * True by default, so each answer starts visible.
     */
    private boolean IsAnswerVisible=true;

    public String getHindiMeaning() {
        return HindiMeaning;
    }

    public String getLabel() {
        return Label;
    }

    public String getManyWord() {
        return ManyWord;
    }

    public String getOneWord() {
        return OneWord;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isAnswerVisible() {
        return IsAnswerVisible;
    }

    public void setAnswerVisible(boolean answerVisible) {
        IsAnswerVisible = answerVisible;
    }

    public void setHindiMeaning(String hindiMeaning) {
        HindiMeaning = hindiMeaning;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setManyWord(String manyWord) {
        ManyWord = manyWord;
    }

    public void setOneWord(String oneWord) {
        OneWord = oneWord;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
