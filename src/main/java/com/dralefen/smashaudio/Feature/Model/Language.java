/*
 * Holds one language choice: its display name, its ISO code string and whether it is currently
 * selected, all set at construction and changeable through setters.
 */
package com.dralefen.smashaudio.Feature.Model;

public class Language {

    private String languageName;
    private boolean isSelected;
    private String isoLang;

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes the isSelected field; the accessor pair is isSelected and setSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIsoLang() {
        return isoLang;
    }

    public void setIsoLang(String isoLang) {
        this.isoLang = isoLang;
    }

    public Language(String languageName, boolean isSelected, String isoLang) {
        this.languageName = languageName;
        this.isSelected = isSelected;
        this.isoLang = isoLang;
    }
}
