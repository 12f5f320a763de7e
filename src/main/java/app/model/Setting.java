package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One configurable attribute as received. value is the only field with a setter, so edits must go
 * through setValue.
 */
public class Setting implements Serializable {
    @SerializedName("attribute")
    private String attribute;

    @SerializedName("display")
    private String display;

    @SerializedName("autoUpdate")
    private boolean autoUpdate;

    @SerializedName("value")
    private String value;

    @SerializedName("radioFeatures")
    private List<RadioOption> radioFeatures;

    public String getAttribute() {
        return attribute;
    }

    public String getDisplay() {
        return display;
    }

    public List<RadioOption> getRadioFeatures() {
        return radioFeatures;
    }

    public String getValue() {
        return value;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Each option pairs a text with a value. As a non-static inner class, each option holds a
     * reference to its enclosing Setting, which is serialized along with it.
     */
    public class RadioOption implements Serializable {
        @SerializedName("text")
        private String text;

        @SerializedName("value")
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
