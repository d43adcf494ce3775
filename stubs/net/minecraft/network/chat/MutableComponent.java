// Stand-in for Minecraft's MutableComponent (not shipped): text, or a translation key, with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    public final String text;
    public final boolean translatable;
    private Style style = Style.f_131099_;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public String toString() {
        // A literal prints as bare text here, whereas Minecraft prints literal{text}.
        return translatable ? "translatable{" + text + "}" : text;
    }
}
