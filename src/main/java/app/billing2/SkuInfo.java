/*
 * Holds one product's store details as a value type: display strings, prices both as text and as
 * micro-unit longs, and a mutable consumable flag. equals compares all eighteen fields, and
 * hashCode mixes the same fields with the multiply-by-31 scheme, so equal objects get equal
 * hashes. Because isConsumable takes part in both and can change after construction, it must not
 * be changed while the object is a key in a hash-based collection.
 */
package app.billing2;


import kotlin.jvm.internal.Intrinsics;

public final class SkuInfo {
    public final String sku;
    public final String description;
    public final String freeTrailPeriod;
    public final String iconUrl;
    public final String introductoryPrice;
    /**
     * Amounts are in micro-units, where one currency unit is 1,000,000; a price of 4.99 is stored
     * as 4990000.
     */
    public final long introductoryPriceAmountMicros;
    public final int introductoryPriceCycles;
    public final String introductoryPricePeriod;
    public final String originalJson;
    public final String originalPrice;
    public final long originalPriceAmountMicros;
    public final String price;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String subscriptionPeriod;
    public final String title;
    public final String type;
    /**
     * The only non-final field; it starts false and may be set after construction.
     */
    public boolean isConsumable;

    public SkuInfo(String sku, String description, String freeTrailPeriod, String iconUrl, String introductoryPrice, long introductoryPriceAmountMicros, int introductoryPriceCycles, String introductoryPricePeriod, String originalJson, String originalPrice, long originalPriceAmountMicros, String price, long priceAmountMicros, String priceCurrencyCode, String subscriptionPeriod, String title, String type) {
        this.sku = sku;
        this.description = description;
        this.freeTrailPeriod = freeTrailPeriod;
        this.iconUrl = iconUrl;
        this.introductoryPrice = introductoryPrice;
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
        this.introductoryPriceCycles = introductoryPriceCycles;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.originalJson = originalJson;
        this.originalPrice = originalPrice;
        this.originalPriceAmountMicros = originalPriceAmountMicros;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
        this.title = title;
        this.type = type;
        this.isConsumable = false;
    }

    @Override
    public int hashCode() {
        // sku is hashed directly, so a null sku throws NullPointerException; the other strings go
        // through h, which counts null as 0.
        int hashCode = this.sku.hashCode();
        int m = h(this.description, hashCode * 31);
        int m2 = h(this.freeTrailPeriod, m);
        int m3 = h(this.iconUrl, m2);
        int m4 = h(this.introductoryPrice, m3);
        long j = this.introductoryPriceAmountMicros;
        // Long fields fold their high 32 bits into the low ones with (int)(j ^ (j >>> 32)), as
        // Long.hashCode does; for 4990000 the high half is zero, so it contributes 4990000. The
        // int cycle count is added unchanged.
        int i3 = (((m4 + ((int) (j ^ (j >>> 32)))) * 31) + this.introductoryPriceCycles) * 31;
        int periodHash = h(this.introductoryPricePeriod, i3);
        int m5 = h(this.originalJson, periodHash);
        int m6 = h(this.originalPrice, m5);
        long j2 = this.originalPriceAmountMicros;
        int i4 = h(this.price, (m6 + ((int) (j2 ^ (j2 >>> 32)))) * 31);
        long j3 = this.priceAmountMicros;
        // priceCurrencyCode is mixed in before subscriptionPeriod, the same order the fields have
        // in equals.
        int m7 = h(this.subscriptionPeriod, h(this.priceCurrencyCode, (i4 + ((int) (j3 ^ (j3 >>> 32)))) * 31));
        int m8 = h(this.title, m7);
        int m9 = h(this.type, m8);
        boolean consumable = this.isConsumable;
        // true adds 1 and false adds 0, with no final multiply by 31 after it.
        int consumableHash = consumable ? 1 : 0;
        if (consumable) {
            consumableHash = 1;
        }
        return m9 + consumableHash;
    }

    /** One step of a data-class hash: (acc + hash of s) * 31, with 0 for null. */
    private static int h(String s, int acc) {
        return (acc + (s == null ? 0 : s.hashCode())) * 31;
    }

    @Override
    public String toString() {
        // originalJson is printed in full, so the result can be long.
        return "SkuInfo(sku=" + sku + ", description=" + description + ", freeTrailPeriod=" + freeTrailPeriod + ", iconUrl=" + iconUrl + ", introductoryPrice=" + introductoryPrice + ", introductoryPriceAmountMicros=" + introductoryPriceAmountMicros + ", introductoryPriceCycles=" + introductoryPriceCycles + ", introductoryPricePeriod=" + introductoryPricePeriod + ", originalJson=" + originalJson + ", originalPrice=" + originalPrice + ", originalPriceAmountMicros=" + originalPriceAmountMicros + ", price=" + price + ", priceAmountMicros=" + priceAmountMicros + ", priceCurrencyCode=" + priceCurrencyCode + ", subscriptionPeriod=" + subscriptionPeriod + ", title=" + title + ", type=" + type + ", isConsumable=" + isConsumable + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first; the instanceof test also makes a null argument return false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkuInfo)) {
            return false;
        }
        SkuInfo skuInfo = (SkuInfo) other;
        // Intrinsics.areEqual treats two nulls as equal, so null strings compare like any other
        // value; the numeric and boolean fields use plain !=.
        if (!Intrinsics.areEqual(this.sku, skuInfo.sku) || !Intrinsics.areEqual(this.description, skuInfo.description) || !Intrinsics.areEqual(this.freeTrailPeriod, skuInfo.freeTrailPeriod) || !Intrinsics.areEqual(this.iconUrl, skuInfo.iconUrl) || !Intrinsics.areEqual(this.introductoryPrice, skuInfo.introductoryPrice) || this.introductoryPriceAmountMicros != skuInfo.introductoryPriceAmountMicros || this.introductoryPriceCycles != skuInfo.introductoryPriceCycles || !Intrinsics.areEqual(this.introductoryPricePeriod, skuInfo.introductoryPricePeriod) || !Intrinsics.areEqual(this.originalJson, skuInfo.originalJson) || !Intrinsics.areEqual(this.originalPrice, skuInfo.originalPrice) || this.originalPriceAmountMicros != skuInfo.originalPriceAmountMicros || !Intrinsics.areEqual(this.price, skuInfo.price) || this.priceAmountMicros != skuInfo.priceAmountMicros || !Intrinsics.areEqual(this.priceCurrencyCode, skuInfo.priceCurrencyCode) || !Intrinsics.areEqual(this.subscriptionPeriod, skuInfo.subscriptionPeriod) || !Intrinsics.areEqual(this.title, skuInfo.title) || !Intrinsics.areEqual(this.type, skuInfo.type) || this.isConsumable != skuInfo.isConsumable) {
            return false;
        }
        return true;
    }

}
