package Utils;

import android.graphics.Bitmap;

public class BlurImage {

	/**
	 * A blurred copy of the bitmap: each pixel becomes the mean of those within radius of it,
	 * across and then down. Null for no bitmap, or when no copy can be made.
	 */
	public static Bitmap getBlurEffect(Bitmap bitmap, int radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap blurred = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (blurred == null) {
			return null;
		}
		int width = blurred.getWidth();
		int height = blurred.getHeight();
		int[] pixels = new int[width * height];
		blurred.getPixels(pixels, 0, width, 0, 0, width, height);
		pixels = mean(mean(pixels, width, height, radius, true), width, height, radius, false);
		blurred.setPixels(pixels, 0, width, 0, 0, width, height);
		return blurred;
	}

	private static int[] mean(int[] pixels, int width, int height, int radius, boolean across) {
		int[] out = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int alpha = 0, red = 0, green = 0, blue = 0, count = 0;
				for (int k = -radius; k <= radius; k++) {
					int px = across ? x + k : x;
					int py = across ? y : y + k;
					if (px < 0 || py < 0 || px >= width || py >= height) {
						continue;
					}
					int p = pixels[py * width + px];
					alpha += p >>> 24;
					red += (p >> 16) & 0xff;
					green += (p >> 8) & 0xff;
					blue += p & 0xff;
					count++;
				}
				out[y * width + x] = (alpha / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
			}
		}
		return out;
	}
}
