/*
 * Reports which mod loader this build targets by returning a fixed platform name.
 */
package architectury_inject_fadingloot263_common_fc55e17d2abd4e1784a8fd199e44e3b7_2c71f854cf09ed7bdcb42841997a68bce98ebb5c75bbc5095156e448660f04a5fadinglootcommon263100devjar;

public final class PlatformMethods {
  public static String getCurrentTarget() {
    return "fabric";
  }
}
