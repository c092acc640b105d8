package app.codec;

/**
 * Every cache key implementation must also satisfy ChartData.
 */
public interface CacheKey extends ChartData
{
    /**
     * @return The key of this instance.
     */
    String cacheKey();
}
