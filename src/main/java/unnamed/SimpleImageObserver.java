/*
 * ImageObserver that asks for further updates until the image is complete, has failed or was
 * aborted.
 */
package unnamed;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class SimpleImageObserver implements ImageObserver
{
    public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height)
    {
        return (infoflags & (ALLBITS | ERROR | ABORT)) == 0;
    }
}
