package app.util;

import java.io.File;

/**
 * Quản lý những util liên quan đến file system
 */
public final class FileUtil {

  public static final FileUtil instance = new FileUtil();

  private FileUtil() {
  }

  /**
   * Returns false without moving anything if src or its parent directory is missing, or if the
   * rename fails.
   */
  public final boolean moveFile(File src, File dst) {
    return src.getAbsoluteFile().getParentFile().exists() && src.exists() && src.renameTo(dst);
  }
}
