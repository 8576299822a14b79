/*
 * Fills a content builder with the rows of a settings section in a fixed order, each row wrapped
 * in a ComposableLambda with its own constant integer. The object only captures the states, values
 * and callbacks given at construction. invoke reads them, appends entries and returns Unit. Two
 * rows are conditional: the details row needs a non-blank title, and the edit row needs
 * showDivider. Because rows are added in sequence, moving an add call changes the order of rows in
 * the builder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.util.List;

public final class SettingsSectionContent implements Function1 {
    public final String title;
    public final boolean showDivider;
    public final boolean isEnabled;
    public final Callback onToggle;
    public final Limits item;
    public final Callback onDismiss;
    public final RecoveryStep layoutConfig;
    public final Function2 content;
    public final String subtitle;
    public final MutableState valueState;
    public final List items;
    public final MutableState selection;
    public final Function1 contentFactory;
    public final String summary;
    public final UpdateState config;
    public final String label;
    public final Callback onSelect;
    public final Callback onEdit;
    public final Callback onAction;

    public SettingsSectionContent(String title, boolean showDivider, boolean isEnabled, Callback onToggle, Limits item, Callback onDismiss, RecoveryStep layoutConfig, Function2 content,
            String subtitle, MutableState valueState, List items, MutableState selection, Function1 contentFactory,
            String summary, UpdateState config, String label, Callback onSelect, Callback onEdit, Callback onAction) {
        this.title = title;
        this.showDivider = showDivider;
        this.isEnabled = isEnabled;
        this.onToggle = onToggle;
        this.item = item;
        this.onDismiss = onDismiss;
        this.layoutConfig = layoutConfig;
        this.content = content;
        this.subtitle = subtitle;
        this.valueState = valueState;
        this.items = items;
        this.selection = selection;
        this.contentFactory = contentFactory;
        this.summary = summary;
        this.config = config;
        this.label = label;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object o) {
        ContentBuilder builder = (ContentBuilder) o;
        builder.getClass();
        ContentBuilder.add(builder, EffectHelper.DIVIDER_START);
        SwitchCard switchCard = new SwitchCard(isEnabled, onToggle, 1);
        // Each row's ComposableLambda gets a distinct constant integer, and the lambda objects are
        // created anew on every invoke.
        ContentBuilder.add(builder, new ComposableLambda(1265816143, true, switchCard));
        ContentLambda itemLambda = new ContentLambda(3, item, onDismiss);
        ContentBuilder.add(builder, new ComposableLambda(1347256814, true, itemLambda));
        String text = this.title;
        // The details row appears only when title is non-null and not blank. A title of only
        // spaces adds nothing, and the title itself, not a trimmed copy, is passed on.
        if (text != null) {
            String s = StringUtils.isBlank(text) ? null : text;
            if (s != null) {
                DetailsLambda details = new DetailsLambda(s, layoutConfig, content, subtitle, valueState, 1);
                ContentBuilder.add(builder, new ComposableLambda(-1104446650, true, details));
            }
        }
        ContentBuilder.add(builder, EffectHelper.DIVIDER_MIDDLE);
        MutableState selectionState;
        // The list row and both SettingsLambda rows receive the same MutableState object, so all
        // three read and write one selection.
        ContentLambda lambda2 = new ContentLambda(4, this.items, selectionState = this.selection);
        ContentBuilder.add(builder, new ComposableLambda(1510138156, true, lambda2));
        ContentLambda lambda3 = new ContentLambda(5, this.contentFactory, summary);
        ContentBuilder.add(builder, new ComposableLambda(1591578827, true, lambda3));
        SettingsLambda lambda4 = new SettingsLambda(selectionState, 4);
        ContentBuilder.add(builder, new ComposableLambda(1673019498, true, lambda4));
        SettingsLambda lambda5 = new SettingsLambda(selectionState, 5);
        ContentBuilder.add(builder, new ComposableLambda(1754460169, true, lambda5));
        ContentBuilder.add(builder, EffectHelper.DIVIDER_END);
        ScreenContent screen = new ScreenContent(this.config, label, onSelect, 4);
        ContentBuilder.add(builder, new ComposableLambda(1917341511, true, screen));
        // showDivider gates only the edit row; the three divider entries are added whatever its
        // value.
        if (showDivider) {
            ItemLambda actionLambda = new ItemLambda(onEdit, 0);
            ContentBuilder.add(builder, new ComposableLambda(1986697899, true, actionLambda));
        }
        // The action row is added unconditionally and always comes last.
        ItemLambda actionLambda = new ItemLambda(onAction, 1);
        ContentBuilder.add(builder, new ComposableLambda(-1864825779, true, actionLambda));
        return Unit.INSTANCE;
    }
}
