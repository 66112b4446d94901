// Stand-in for TakePhoto's org.devio.takephoto.compress.CompressConfig: the callers only ever pass null (no compression).
package org.devio.takephoto.compress;

public class CompressConfig {
}
