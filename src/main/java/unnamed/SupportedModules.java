/*
 * A fixed set of four module constants, built once when the class initializes.
 */
package unnamed;

import java.util.Set;

public abstract class SupportedModules {
    public static final Set supportedModules = SetFactory.setOf(new Module[]{FirstModule.MODULE, SecondModule.MODULE, ThirdModule.MODULE, FourthModule.MODULE});
}
