/*
 * On class load, sets DATA_MODE to 0 and calls DefaultMode.create("Data").
 */
package unnamed;

public abstract class DataConstants {
   public static final int DATA_MODE;

   static {
      DATA_MODE = 0;
      DefaultMode.create("Data");
   }
}
