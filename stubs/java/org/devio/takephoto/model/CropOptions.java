// Stand-in for TakePhoto's org.devio.takephoto.model.CropOptions: the callers only name the type (and return null).
package org.devio.takephoto.model;

public class CropOptions {
}
