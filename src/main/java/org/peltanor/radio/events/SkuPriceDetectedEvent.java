/*
 * Event carrying a detected SKU price, held as a string, not a number.
 */
package org.peltanor.radio.events;

public class SkuPriceDetectedEvent {
    public String price;

    public SkuPriceDetectedEvent(String price) {
        this.price = price;
    }
}
