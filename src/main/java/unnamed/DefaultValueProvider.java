/*
 * Returns a default value chosen by the int fixed at construction. a() switches on that int and,
 * per case, creates a new object, returns a shared static value, returns Boolean.FALSE or an empty
 * string, or returns null. Case 3 is the only branch with real logic: it builds a
 * kotlinx.serialization descriptor named "kotlin.Unit" with the OBJECT kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.text.Regex;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class DefaultValueProvider implements fd0 {
    /**
     * Selects the branch taken by a(); it is final and never changes after construction.
     */
    public final int $default;

    /**
     * obj is ignored, so this constructor behaves exactly like the one-argument form.
     */
    public DefaultValueProvider(int i, Object obj) {
        this.$default = i;
    }

    public DefaultValueProvider(int i) {
        this.$default = i;
    }

    @Override
    public final Object a() {
        // Cases 0 to 19 have explicit branches; any other value, negatives included, reaches
        // default.
        switch (this.$default) {
            case 0: {
                p32 value = f11.a;
                return Boolean.FALSE;
            }
            case 1:
                return g31.a;
            case 2: {
                float value = v61.a;
                return y00.a;
            }
            case 3: {
                SerialKind kind = StructureKind.OBJECT.INSTANCE;
                // An empty array, so yh.Z receives no type parameters for the descriptor.
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                // The Unit descriptor is built only when a42.F is false for the name and kind is
                // not StructureKind.CLASS. Either failing check goes to gh.t, and the method then returns null.
                if (!a42.F("kotlin.Unit")) {
                    if (kind != StructureKind.CLASS.INSTANCE) {
                        ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("kotlin.Unit");
                        // The element count comes from a builder to which nothing is added, so the
                        // descriptor is built with no elements.
                        return new SerialDescriptorImpl("kotlin.Unit", kind, builder.getElementNames$kotlinx_serialization_core().size(), yh.Z(typeParameters), builder);
                    }
                    gh.t("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                } else {
                    gh.t("Blank serial names are prohibited");
                }
                return null;
            }
            case 4:
                // Cases 4, 10, 11, 13, 15 and 16 build a new object on each call, so two calls
                // never return the same instance; cases 1, 18 and 19 return static fields instead.
                return new af1();
            case 5: {
                z00 value = x30.a;
                return r00.g;
            }
            case 6:
                return de2.s(new ArrayList<>(0));
            case 7: {
                Regex value = AccessRepository.EMAIL_PATTERN;
                return null;
            }
            case 8: {
                Regex value = AccessRepository.EMAIL_PATTERN;
                return Boolean.FALSE;
            }
            case 9:
                // Returns the empty string unless a42.F accepts it, in which case the result is
                // null.
                return !a42.F("") ? "" : null;
            case 10:
                return new bt1();
            case 11:
                // Each call gets its own new LinkedHashMap, which keeps insertion order.
                return new xu1(new LinkedHashMap<>());
            case 12: {
                p32 value = av1.a;
                return null;
            }
            case 13:
                return new rw1(0);
            case 14: {
                pv value = ly1.a;
                return null;
            }
            case 15:
                return new j02();
            case 16:
                return new u40(0.0F);
            case 17: {
                pv value = h82.a;
                return null;
            }
            case 18:
                return ve2.a;
            case 19:
                return h10.a;
            default:
                // Builds a new re2 with nine null arguments and 32767 as the last one.
                return new re2(null, null, null, null, null, null, null, null, null, 32767);
        }
    }
}
