/*
 * Serves every lookup from the one Properties object given to the constructor, and getProperties()
 * hands back that same object.
 */
package as.asac.asset.notifications.host;

import com.liferay.portal.kernel.configuration.Filter;
import com.liferay.portal.kernel.util.Props;
import com.liferay.portal.kernel.util.PropertiesUtil;
import com.liferay.portal.kernel.util.StringUtil;

import java.util.Properties;

/**
 * Stand-in for the portal's properties, over plain Java properties; a filter's
 * selectors are not applied.
 */
public class PortalProps implements Props {

	public PortalProps(Properties properties) {
		_properties = properties;
	}

	@Override
	public boolean contains(String key) {
		return _properties.containsKey(key);
	}

	@Override
	public String get(String key) {
		return _properties.getProperty(key);
	}

	@Override
	public String get(String key, Filter filter) {
		return get(key);
	}

	@Override
	public String[] getArray(String key) {
		return StringUtil.split(get(key));
	}

	@Override
	public String[] getArray(String key, Filter filter) {
		return getArray(key);
	}

	@Override
	public Properties getProperties() {
		return _properties;
	}

	@Override
	public Properties getProperties(String prefix, boolean removePrefix) {
		return PropertiesUtil.getProperties(_properties, prefix, removePrefix);
	}

	private final Properties _properties;

}
