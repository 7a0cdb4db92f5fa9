/*
 * Callback interface that receives a TargetChangeEvent.
 */
package unnamed;

public interface TargetListener
{
    public void targetChanged(TargetChangeEvent e);
}
