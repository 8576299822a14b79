package unnamed;

import android.view.Gravity;
import android.widget.ScrollView;
import java.util.ArrayList;

/**
 * Compose's lazy list content (LazyListIntervalContent, the LazyListScope that a LazyColumn's
 * content lambda fills) under a shortened name: the list a holds the items' content lambdas in the
 * order added; a(scope, composer, changed) composes them all, in order, into a vertical NodeLayout
 * inside a ScrollView (nothing is lazy in the stand-in).
 */
public class jx implements ContentBuilder {
    public final ArrayList<vd0> a = new ArrayList<>();

    @Override
    public void item(vd0 content) {
        a.add(content);
    }

    public final void a(ix scope, ne0 composer, int changed) {
        ScrollView scroll = (ScrollView) composer.node(ScrollView::new);
        NodeLayout column = (NodeLayout) composer.node(NodeLayout::new);
        column.setPolicy(new ColumnPolicy(true, Gravity.START | Gravity.TOP));
        for (int i = 0; i < a.size(); i++) {
            composer.W(i);
            a.get(i).f(scope, composer, 0);
            composer.p(false);
        }
        Modifiers.apply(column, Modifiers.then(DefaultModifier.INSTANCE, s -> s.fillWidth = 1.0F));
        composer.endGroup(true);
        Modifiers.apply(scroll, Modifiers.then(DefaultModifier.INSTANCE, s -> s.fillWidth = 1.0F));
        composer.endGroup(true);
    }
}
