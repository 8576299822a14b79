/*
 * Exposes native entry points over the go.Seq bridge: registering a SocketProtector, handing over
 * a tun descriptor, and starting, stopping or validating a config against an asset directory, with
 * results returned as strings.
 */
package veltatro;

import go.Seq;

public abstract class Veltatro {
   private static native void _init();

   public static native void registerSocketProtector(SocketProtector protector);

   public static native void setTunFd(int fd);

   public static native String start(String config, String assetDir);

   public static native String stop();

   public static native String validateConfig(String config, String assetDir);

   static {
      Seq.touch();
      _init();
   }

   /**
    * The empty body only forces class initialization, which runs Seq.touch before _init.
    */
   public static void touch() {
   }

   private Veltatro() {
   }

   /**
    * Wraps a native-side reference number, registering it with Seq on construction and on
    * incRefnum.
    */
   public static final class proxySocketProtector implements Seq.Proxy, SocketProtector {
      private final int refnum;

      @Override
      public native boolean protectFd(long fd);

      @Override
      public final int incRefnum() {
         Seq.incGoRef(this.refnum, this);
         return this.refnum;
      }

      public proxySocketProtector(int refnum) {
         this.refnum = refnum;
         Seq.trackGoRef(refnum, this);
      }
   }
}
