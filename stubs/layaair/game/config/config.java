// Stand-in for the LayaAir engine's config: key=value lines read from config.ini.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
	private static final config sInstance = new config();
	private final Properties mProperties = new Properties();
	public boolean m_bCheckNetwork = true;

	public static config GetInstance() {
		return sInstance;
	}

	public void init(InputStream stream) {
		mProperties.clear();
		try {
			mProperties.load(stream);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
	}

	public String getProperty(String key, String defaultValue) {
		return mProperties.getProperty(key, defaultValue);
	}
}
