/*
 * Holds one word entry with its antonyms, synonyms and Hindi meaning as plain strings, plus a flag
 * for whether its answer is shown. Callers fill it through the setters and read it back through
 * the getters, and no value is checked.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class AntonymSynonym_DTO {
    private String Antonyms;
    private String HindiMeaning;
    private String Synonyms;
    private String Word;
    /**
     * Starts true, so a new entry shows its answer until setAnswerVisible(false) is called.
     */
    private boolean IsAnswerVisible=true;

    public String getAntonyms() {
        return Antonyms;
    }

    public String getHindiMeaning() {
        return HindiMeaning;
    }

    public String getSynonyms() {
        return Synonyms;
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

    public void setSynonyms(String synonyms) {
        Synonyms = synonyms;
    }

    public void setWord(String word) {
        Word = word;
    }
}
