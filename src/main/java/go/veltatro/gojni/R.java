package go.veltatro.gojni;

public final class R {
   private R() {
   }
}
