package unnamed;

/**
 * Product code shown on the splash.
 */
public class ProductCode
{
   public static String getProductCode()
   {
      throw new RuntimeException("UNFILLED");
   }
}
