package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Compose material3's OutlinedTextField(value, onValueChange, label, keyboardOptions, colors) as
 * the stand-in draws it: an EditText showing value, with label as its hint, an outline in the
 * colours' outline colour, and onValueChange called with the new text on every edit (the text is
 * set back only when value differs, so the caret stays). numeric asks for a number keyboard;
 * maxLength &gt; 0 limits the length.
 */
public final class InputFields {
    private InputFields() {
    }

    public static void outlined(String value, qd0 onValueChange, String label, boolean numeric, int maxLength, s82 colors,
            u21 modifier, ne0 composer) {
        EditText view = (EditText) composer.node(EditText::new);
        ov.bind(view.getContext());
        Object[] holder = (Object[]) view.getTag(R_TAG);
        if (holder == null) {
            holder = new Object[1];
            final Object[] callback = holder;
            view.setTag(R_TAG, holder);
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    qd0 listener = (qd0) callback[0];
                    if (listener != null) {
                        listener.i(s.toString());
                    }
                }
            });
        }
        holder[0] = null;
        String text = value != null ? value : "";
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
            view.setSelection(text.length());
        }
        view.setHint(label);
        view.setSingleLine(true);
        view.setInputType(numeric ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        view.setFilters(maxLength > 0 ? new InputFilter[] {new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
        // Bound after the calls above, which set the text again: only the user's edits reach it.
        holder[0] = onValueChange;
        if (colors != null && colors.textColor() != 0L) {
            view.setTextColor(Colors.toArgb(colors.textColor()));
        }
        if (colors != null && colors.outlineColor() != 0L) {
            view.setHintTextColor(Colors.toArgb(colors.outlineColor()));
            float density = view.getResources().getDisplayMetrics().density;
            GradientDrawable outline = new GradientDrawable();
            outline.setColor(0);
            outline.setStroke(Math.max(1, Math.round(density)), Colors.toArgb(colors.outlineColor()));
            outline.setCornerRadius(8.0F * density);
            view.setBackground(outline);
            int pad = Math.round(12.0F * density);
            view.setPadding(pad, pad, pad, pad);
        }
        Modifiers.apply(view, modifier);
        composer.endGroup(true);
    }

    /** A view tag key of the stand-in's own (an id in the app-private range). */
    private static final int R_TAG = 0x7f0f0e01;
}
