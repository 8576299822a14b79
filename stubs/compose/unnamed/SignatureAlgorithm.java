package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import kotlin.Pair;

/** apksig's SignatureAlgorithm: findById and the JCA signature algorithm with its parameters (declared only). */
public class SignatureAlgorithm {
    public Pair<String, AlgorithmParameterSpec> signatureSpec;

    public static SignatureAlgorithm findById(int id) {
        return null;
    }
}
