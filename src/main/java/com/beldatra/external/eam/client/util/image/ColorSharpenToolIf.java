/*
 * Declares a per-pixel filter returning a replacement RGB int for the pixel at x, y.
 */
package com.beldatra.external.eam.client.util.image;

public interface ColorSharpenToolIf
{
    int filterRGB(int x, int y, int rgb);
}
