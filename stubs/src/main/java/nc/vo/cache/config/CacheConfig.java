/*
 * Stand-in for the platform's CacheConfig: which cache region is wanted and of what kind.
 */
package nc.vo.cache.config;

public class CacheConfig {
	private String regionName;
	private int cacheType;

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setCacheType(int cacheType) {
		this.cacheType = cacheType;
	}
}
