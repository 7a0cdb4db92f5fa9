package unnamed;

/**
 * Product code shown on the splash of a licensed copy.
 */
public class ProductCode
{
   /**
    * There is no licence key to derive a code from.
    */
   public static String getProductCode()
   {
      return "";
   }
}
