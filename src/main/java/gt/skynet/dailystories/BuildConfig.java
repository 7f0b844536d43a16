package gt.skynet.dailystories;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "gt.skynet.dailystories.debug";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "0.6.0-debug";
  public static final String API_BASE_URL = "http://10.0.2.2:8095";
}
