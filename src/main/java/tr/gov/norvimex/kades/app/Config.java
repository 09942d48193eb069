/*
 * Central string constants. ISTEK_URL is resolved from the system property once, when this class
 * is first initialised, so setting the property afterwards changes nothing. Each of the four
 * _YABANCI constants is its unsuffixed partner's value with Yabanci appended, for example
 * KAYIT_MTD_YABANCI is "SahisKaydiOlustur" plus "Yabanci". The remaining values are fixed names
 * and separators.
 */
package tr.gov.norvimex.kades.app;

public class Config {
    public static final String URL_VERIFY_SMS = "http://www.example.com/api/verify_sms";
    // The system property kades.istekUrl points the app at another server, such as the stand-in.
    public static final String ISTEK_URL = System.getProperty("kades.istekUrl", "https://proxy.example/kagis/api/kadisgenelproxy/");
    public static final String KAYIT_MTD = "SahisKaydiOlustur";
    public static final String SMSDOGRULA_MTD = "SmsDogrula";
    public static final String TEKRARSMS_MTD = "YenidenSmsGonderimiOlustur";
    public static final String YARDIMISTE_MTD = "IhbarKaydiOlustur";
    public static final String KAYIT_MTD_YABANCI = "SahisKaydiOlusturYabanci";
    public static final String SMSDOGRULA_MTD_YABANCI = "SmsDogrulaYabanci";
    public static final String TEKRARSMS_MTD_YABANCI = "YenidenSmsGonderimiOlusturYabanci";
    public static final String YARDIMISTE_MTD_YABANCI = "IhbarKaydiOlusturYabanci";
    public static final String ANKETKATILIMGUNCELLE = "AnketeKatilmaIstegiGuncelle";
    public static final String SMS_DELIMITER = ":";
    public static final String SMS_ORIGIN = "Kadis";
    public static final String ULKEKODLARI_GETIR = "UlkeKodlariGetir";
    public static final String KONUMGUNCELLE_MTD = "IhbarKonumGuncelle";
}
