/*
 * Stand-in for the device camera that the QR scanner (saoyisao.CaptureActivity) looks through.
 * Instead of a preview frame it hands over the picture stored in the file named by the system
 * property buyer.camera.image; with the property unset or the file unreadable it has no picture.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class StubCamera {

    public static final String IMAGE_PROPERTY = "buyer.camera.image";

    /**
     * The picture the camera sees now, or null when it sees none.
     */
    public static Bitmap takePicture() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.length() == 0) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
