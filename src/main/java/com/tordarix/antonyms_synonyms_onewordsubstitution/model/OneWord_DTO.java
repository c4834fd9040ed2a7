/*
 * Holds one substitution entry: the many-word phrase, the one word that replaces it, its Hindi
 * meaning, and a flag for showing the answer. All of these are set and read through plain
 * accessors.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class OneWord_DTO {
    private String HindiMeaning;
    private String ManyWord;
    private String OneWord;
    /**
     * Starts true; only setAnswerVisible changes it.
     */
    private boolean IsAnswerVisible=true;

    public String getHindiMeaning() {
        return HindiMeaning;
    }

    public String getManyWord() {
        return ManyWord;
    }

    public String getOneWord() {
        return OneWord;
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

    public void setManyWord(String manyWord) {
        ManyWord = manyWord;
    }

    public void setOneWord(String oneWord) {
        OneWord = oneWord;
    }
}
