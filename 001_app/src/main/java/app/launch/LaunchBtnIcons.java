/*
 * Supplies fixed image references for a launch button as static string constants: three inline PNG
 * images encoded as base64 data URIs and eight remote PNG URLs under one shared path prefix. All
 * eleven fields are static final and assigned exactly once in the static initializer, so they are
 * ready as soon as the class is initialized and never change afterwards. Each static getter
 * returns its field unchanged. The class keeps no instance state and does nothing beyond handing
 * out these strings.
 */
package app.launch;

import androidx.annotation.NonNull;

public final class LaunchBtnIcons {
    /**
     * The three data fields carry whole images inline, so rendering them needs no network fetch,
     * at the cost of large literals stored in the class.
     */
    @NonNull
    public static final java.lang.String iconDataSmall;
    @NonNull
    public static final java.lang.String iconDataLarge;
    @NonNull
    public static final java.lang.String iconDataLargeAlt;
    @NonNull
    public static final java.lang.String disableConsumptionFactorIcon;
    @NonNull
    public static final java.lang.String freeIcon;
    @NonNull
    public static final java.lang.String limitFreeIcon;
    @NonNull
    public static final java.lang.String multLimitIcon;
    @NonNull
    public static final java.lang.String spareTimeFreeIcon;
    @NonNull
    public static final java.lang.String testIcon;
    @NonNull
    public static final java.lang.String v6SpareTimeFreeIcon;
    @NonNull
    public static final java.lang.String vipFreeIcon;
    
    static {
        // The order of assignments in this block does not matter, because every value is a literal
        // that refers to no other field. Removing any assignment stops compilation, since a static
        // final field must be definitely assigned here.
        iconDataLarge = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAYAAABV7bNHAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAK8SURBVHgB7ZyLcdNAEIbPDAWkhJRAB04HuINABaQDuwNCBSqBEkQHlHB0EKjgY49z0NnWWdbpzvE9vpkdT14z0mb/f7Ury0o1Go23BPgk8UE1xpHk3EloiU7iXjVOkcQ8YDGJ2qnGKZKYngGTqI+qMWDkxSlNdi6SjK+Ms1ON/4b94kmSlnhUtSNJeOI8XfWyOzJsmuyOYGj7U+hqZYffsMf4Xp3sOG/YPnZVJYppwx5DU5Ps9iccws8qqonLDdtHV3yiuKztn0NTsuywc9pcw/Yl6l6ViJzYlnh0xSWKYbEWC01psmO5YfsSVc7Kl+WG7aOjBNkxvliLhaaEIZh5c1poovJd+RI2p4XQkavsCJvTQtmpHCGdYY+hye2ygMO232MH1NR05CS7/QHz+t/FdjlzO9ss0VL61E7lAINhP3p+vsZ2vRTVpclBdtg5bfJASVddt7/ylQN8UDMhfnWZle+dKhHiVZemhpUvy6vropXvO5UvK4k/Er9VGObvypEbthsaiXULJebtqG8KYSZtLjSNsfbEYctMk36vroAc1JO8vFzwe+bgNxLr/WssCfyQ+LxarX6pWwPbfTT+C8XYVeKiJTZqAdeooK3E/esXCavExRjws8Q3qZpQE08Ph9vFnutM9z25DKvEvcsxhZZYq1zAtuRrYNr2lpxGCAZjTk2e7zuSg34mLZqc5ORC2ts+/+SkcgZb9inoyH1VQRpjNlN3nnI6hrjGbOT0RZUCdlyIhdnzFLWKiGXMPaXIyYXh1k4oZcnJRU5swzLKktMxhBtzT+nPwhL2BoXbXHnGhrB5a0vJcnJhnjH3VPaMxqVtXbNw5ZklTEsrvx1NLJiet/qq5OTCeWM23y/vKngOjC/C6pWTC+PGXN+jlj44XITp6uXk4hhz/ivPFDB8PE7dPjMGdlpvcmo0Gin4C7ISxCGbTUb/AAAAAElFTkSuQmCC";
        iconDataLargeAlt = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAYAAABV7bNHAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAS5SURBVHgB7ZzhkdM8EIY333z/uQ4QFXBUQKgAqACoAKiAUAF0kHRwdJCjgjsqkKng6OBldyRDCPFqFUu2cuGZ0fgu9kjyWrsr7com+sc/xrCgGQGw5MNjLpdcXCw9HZcf8fiVy/VisfhB9x0WiuPyicsd8rmKQr1/RMGsUYa11Ef3Bb6Zd0eOGA2p7x2dMnwDF1y2qIuo3QWdGggq5TENHqekctzZS0wnnKpCKu7mYydvuOQM+96d3+785ii4/5x6Oi5Pmp0OIE+txMiKu3+aqFNG4xp2btCiumUKRwSTZVj5+ucZ9W+pNWDzVp7LJR1JfAg3sPGQWoE7szJ0eI1C7pjr2Rjae0otgGAjUnygwiCoqYajuUGYCPqphbPT/oeBNtfUAtyRzwnhfKLKICxj/G6baGFmjWAwNW5oQri9h00Ipge61/K4T6vtXPjmXydGzys6Z6Ab5jYM5FwkRo8/a9USErbnLZ0z0D2Xp3MH+qq6WcMcH6yj2mDYODc5eqJgtrv95PKCaiAVn9LogR5+WVJpEurlqDGgT0XKx4uUBq+oMZAOv9xRSaCHNIqqF0KE4C1COmeNTHVAeo3YUy6gFjs8hKNCYNhumFfosMevyz1YhKd5iGLeC+mYtk89DKTXiLuUC8VgOA5czP7AFpD3mpCQl4sz9f0/sjEUaL+lAnBnV/Tn1pch5JotDgT+M+roOTp5sN+wZqCf00i4jiWOQzzVRazDkjTYp4wnS9xAMnMAxbiiTP7e43iSht+iYk451ynn+jS0jzfxau+cdO6K8tTiEI6O50Hqgv8pTbISBUchty5lg2AnvsRzL2j45iS3vonH1zReiFr/vtMYMJxaEZKTLdgzoT0ee54q0YcxJE2E1YuN4X3GtTJini0Wi273R/7/Ix9WNAPVBcQ3d82HN4ZLOzognJ16ZhHSFCNIbm7Dh2c0bNSvKQjnNlFPrpCkvs80AouR1pDJlsnIxZH0CGHu1G+M6rh84XNmQylC4jrkz1Xi0g0F9a6b3YW+UJ0tSI8QwPOpfkFPMoyfTUNfAM6eA4v9u4qCkFW/2zuvbT8en6qGvtRoOpOBRGzIUofFSGsbIh3a3qOsqZBpoZ0UUHS7mpBazsNri+mODFjdvCbtOmmUMiyVc9dkoISAli2qmRhv0tdwRWJZfWOpmE21bXbHAt29l81qxAY1d3nX0igyPNDy0xOkswXV9yNaQTqINjoSeqhRS2h0STODsKlTo97cDend9B4zqhrCxDD14l69aQlseadZlh+w7dmW845qAluQfEUTg+Hk5i71vS3saZoVTQDCyLEIZ7p1o7FDiNc5qgTy3v6Z7uUW2PT915NDBcOIvDepp5/IIoRBcl713qLANABBxbcZ7c63fwl5uyl6PEKU0mW0I6q0Qv6796J+o6Ydo1/qRVgUHuvaOwqLRin7cWnJuTkKK3JH+UidL4eyJJOCEB8u/WWFMWzRWoQB035IQKOZNeFfIHi3NeZBRnDLwbvfIHgaj+lo4y3DXBC8nEc9tmjl7eYxIHwUwDr7TmH6YkMpJv1EF4IaiJ2Qm7sk+z7BjsK+Iinfpvw2x9zfMBOByTfM5Ojozw+ZdFy+yfEsvl12qvwEQe81+ze0D0UAAAAASUVORK5CYII=";
        // All three data URIs use the image/png type with base64 encoding, so any consumer that
        // accepts data URIs can use them without further handling.
        iconDataSmall = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADAAAAAbCAYAAAA6aQxyAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAEWSURBVHgBzZaLDYJAEESXxALsQEqwI+0EO1ErogRKsISRTSBBw8HA7t7xEhIS2B/czZwAaMDxkExoLbKnZgx4kQE3CaavcSd7ef4HtmTgVYLQ3GQP7Vzwub86IvjTX7U4ozmH3Gt02utSko5MUosTrnVdvsS25v3/PCxrcfsAMXsPe9VgW41Y9UOgR2Cr1u8lYohszU8Kuv1qZFiaqcLmzYaM4jBX3CR3yCzPqSF2GQ4KGeTSEPSXROEjSmoIei3jAIfE1BCsmjCEH9NTQzSw46P1hYYo2/wIeKOb4mtUVsBvVsXfqKyAl0t9J8aorGDdsPRZLUcGaaPLZ1RWMG90eY3KCn6NLsyoThJEVVUqrZfh/i1BfAHwbFQ4/lw7lAAAAABJRU5ErkJggg==";
        // From here on, each value is an absolute HTTPS URL that differs from the others only in
        // its file name, so moving the assets means editing all eight literals together.
        testIcon = "https://static.example/web/www/static/img/mul/launch_btn/test-icon.png";
        freeIcon = "https://static.example/web/www/static/img/mul/launch_btn/free-icon.png";
        limitFreeIcon = "https://static.example/web/www/static/img/mul/launch_btn/limitfree-icon.png";
        multLimitIcon = "https://static.example/web/www/static/img/mul/launch_btn/mult-limit-icon.png";
        vipFreeIcon = "https://static.example/web/www/static/img/mul/launch_btn/vipfree-icon.png";
        spareTimeFreeIcon = "https://static.example/web/www/static/img/mul/launch_btn/spare-time-free-icon.png";
        // This is a separate asset from spareTimeFreeIcon rather than a derived value; the two
        // URLs differ only by a prefix on the file name.
        v6SpareTimeFreeIcon = "https://static.example/web/www/static/img/mul/launch_btn/v6-spare-time-free-icon.png";
        disableConsumptionFactorIcon = "https://static.example/web/www/static/img/mul/launch_btn/disable-consumption-factor-icon.png";
    }
    
    /**
     * Each getter returns the same String instance held in its field on every call, so comparing
     * the result to the field by reference succeeds, and no getter allocates or computes anything.
     */
    @NonNull
    public static final java.lang.String getIconDataSmall() {
        return iconDataSmall;
    }
    
    @NonNull
    public static final java.lang.String getIconDataLarge() {
        return iconDataLarge;
    }
    
    @NonNull
    public static final java.lang.String getIconDataLargeAlt() {
        return iconDataLargeAlt;
    }
    
    @NonNull
    public static final java.lang.String getDisableConsumptionFactorIcon() {
        // Callers get only the URL string; nothing here loads the image or checks that the address
        // resolves.
        return disableConsumptionFactorIcon;
    }
    
    @NonNull
    public static final java.lang.String getFreeIcon() {
        return freeIcon;
    }
    
    @NonNull
    public static final java.lang.String getLimitFreeIcon() {
        return limitFreeIcon;
    }
    
    @NonNull
    public static final java.lang.String getMultLimitIcon() {
        return multLimitIcon;
    }
    
    @NonNull
    public static final java.lang.String getSpareTimeFreeIcon() {
        return spareTimeFreeIcon;
    }
    
    @NonNull
    public static final java.lang.String getTestIcon() {
        // This URL is returned like any other icon: nothing in this class limits when it is used.
        return testIcon;
    }
    
    @NonNull
    public static final java.lang.String getV6SpareTimeFreeIcon() {
        return v6SpareTimeFreeIcon;
    }
    
    @NonNull
    public static final java.lang.String getVipFreeIcon() {
        // Like every other getter here, this one is called on the class itself and needs no
        // instance.
        return vipFreeIcon;
    }
}
