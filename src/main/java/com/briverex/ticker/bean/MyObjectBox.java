package com.briverex.ticker.bean;

import io.objectbox.f_2;
import io.objectbox.k_2;

/**
 * Builds the store model for all ten entities. Each entity, property, index and relation gets a
 * fixed number paired with a long, and several pairs are repeated elsewhere. Changing one means
 * changing every place that repeats it.
 */
public class MyObjectBox {

    /**
     * Every entity built in getModel has its __INSTANCE registered here, in the same order, with
     * Label after ProgressWidget in both lists.
     */
    public static f_2 builder() {
        f_2 builder = new f_2(getModel());
        builder.o(Alert_.__INSTANCE);
        builder.o(CalendarEvent_.__INSTANCE);
        builder.o(DetailSettings_.__INSTANCE);
        builder.o(Huangli_.__INSTANCE);
        builder.o(ImageSwatch_.__INSTANCE);
        builder.o(Moment_.__INSTANCE);
        builder.o(ProgressWidget_.__INSTANCE);
        builder.o(Label_.__INSTANCE);
        builder.o(TimeSpan_.__INSTANCE);
        builder.o(Widget_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        k_2 modelBuilder = new k_2();
        // Repeats Huangli's entity pair. 21 is the highest entity number in use; the others run
        // from 3 to 19.
        modelBuilder.d(21, 5460486928953424387L);
        modelBuilder.e(21, 3942414524620926603L);
        // Repeats Widget's "moments" relation pair. 3 is the highest relation number in use, and
        // Label's is 1.
        modelBuilder.f(3, 3490650365839751761L);
        buildEntityAlert(modelBuilder);
        buildEntityCalendarEvent(modelBuilder);
        buildEntityDetailSettings(modelBuilder);
        buildEntityHuangli(modelBuilder);
        buildEntityImageSwatch(modelBuilder);
        buildEntityMoment(modelBuilder);
        buildEntityProgressWidget(modelBuilder);
        buildEntityLabel(modelBuilder);
        buildEntityTimeSpan(modelBuilder);
        buildEntityWidget(modelBuilder);
        return modelBuilder.a();
    }

    private static void buildEntityAlert(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("Alert");
        // Property numbers need not be contiguous or in declaration order. Alert uses 1, 3 to 7
        // and 9, and this second pair repeats calendarReminderId, its highest.
        entityBuilder.e(13, 2126674801398752412L).f(9, 5651661025787443728L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 3645712816002679382L).c(3);
        entityBuilder.g("nextTime", 6).d(4, 1546500284356648167L).c(2);
        entityBuilder.g("duration", 6).d(5, 4366938882761902391L).c(2);
        entityBuilder.g("content", 9).d(6, 4422123655754243043L);
        entityBuilder.g("status", 5).d(7, 1653986701620421578L).c(2);
        entityBuilder.g("calendarReminderId", 6).d(9, 5651661025787443728L).c(2);
        // Index numbers given to e(...) are unique across the whole model. Already taken are 4, 7,
        // 8, 10, 15, 16, 18, 19 and 20.
        entityBuilder.i("momentId", "Moment", "moment", 11).d(3, 1493882272423314909L).c(1544).e(15, 3976154626544268736L);
        entityBuilder.c();
    }

    private static void buildEntityCalendarEvent(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("CalendarEvent");
        entityBuilder.e(5, 7983649852699511751L).f(6, 8600797213100059891L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 9091288150521798442L).c(131);
        entityBuilder.g("eventId", 6).d(2, 1854274061279293404L).c(2);
        entityBuilder.g("updateAt", 6).d(4, 6363892039488193112L).c(2);
        entityBuilder.g("createAt", 6).d(5, 3233331886488882103L).c(2);
        entityBuilder.g("deleteAt", 6).d(6, 8600797213100059891L).c(2);
        entityBuilder.i("momentId", "Moment", "moment", 11).d(3, 7735268026368978034L).c(1544).e(8, 3403722595762492269L);
        entityBuilder.c();
    }

    private static void buildEntityDetailSettings(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("DetailSettings");
        entityBuilder.e(14, 929401445570798356L).f(6, 8395653295708017868L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 8566980627081136441L).c(3);
        entityBuilder.g("animateBackground", 1).d(2, 2084673091042227145L);
        entityBuilder.g("autoRotatePicture", 1).d(5, 4555093946513861128L);
        entityBuilder.g("transparentOverlap", 1).d(3, 2175778358268873529L);
        entityBuilder.g("blurBackgroundPicture", 1).d(6, 8395653295708017868L);
        entityBuilder.g("oledMode", 1).d(4, 5729849555881343668L);
        entityBuilder.c();
    }

    private static void buildEntityHuangli(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("Huangli");
        entityBuilder.e(21, 5460486928953424387L).f(25, 3765685218363611414L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 7754330852405457967L).c(131);
        entityBuilder.g("year", 5).d(2, 8569898081099057250L).c(2);
        entityBuilder.g("month", 5).d(3, 1586722178038981760L).c(2);
        entityBuilder.g("dayOfMonth", 5).d(4, 4737904709496085205L).c(2);
        entityBuilder.g("suit", 9).d(6, 8915055411856807770L);
        entityBuilder.g("avoid", 9).d(7, 2039653234075245434L);
        entityBuilder.g("festival", 9).d(8, 184496820306997760L);
        entityBuilder.g("lunarYear", 5).d(9, 2659482703287580841L).c(2);
        entityBuilder.g("lunarMonth", 5).d(10, 2562700588668532148L).c(2);
        entityBuilder.g("lunarDayOfMonth", 5).d(11, 4837554063216239733L).c(2);
        entityBuilder.g("lMonth", 9).d(12, 399440779725487881L);
        entityBuilder.g("lDayOfMonth", 9).d(13, 8645435057512697163L);
        entityBuilder.g("gzDate", 9).d(14, 4798245837123676105L);
        entityBuilder.g("gzMonth", 9).d(15, 6385673874383974520L);
        entityBuilder.g("gzYear", 9).d(16, 1475155312442492585L);
        entityBuilder.g("isBigMonth", 1).d(17, 3423703789537062541L).c(2);
        entityBuilder.g("animal", 9).d(18, 2395241920765687627L);
        entityBuilder.g("solarTerm", 9).d(19, 5127678038791297621L);
        entityBuilder.g("cnDayOfWeek", 9).d(20, 3146347248461921352L);
        entityBuilder.g("type", 9).d(21, 5283171927727542572L);
        entityBuilder.g("term", 9).d(22, 359685852873758161L);
        entityBuilder.g("desc", 9).d(23, 2854937077475821668L);
        entityBuilder.g("status", 5).d(24, 4250905322882413789L).c(2);
        entityBuilder.g("localDate", 6).d(25, 3765685218363611414L).c(2);
        entityBuilder.c();
    }

    private static void buildEntityImageSwatch(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("ImageSwatch");
        entityBuilder.e(15, 828139091875433547L).f(15, 839448974769313377L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 1926323822265006160L).c(3);
        entityBuilder.g("image", 9).d(2, 5864134380783310975L).c(2080).e(16, 3170334913441703061L);
        entityBuilder.g("backgroundColor", 5).d(13, 7540456905657173709L);
        entityBuilder.g("primaryTextColor", 5).d(14, 8585088162221457621L);
        entityBuilder.g("secondaryTextColor", 5).d(15, 839448974769313377L);
        entityBuilder.c();
    }

    private static void buildEntityLabel(k_2 modelBuilder) {
        // Built under the name "Tag", not "Label", although builder() registers Label_.__INSTANCE
        // for it.
        k_2.a_2 entityBuilder = modelBuilder.c("Tag");
        entityBuilder.e(8, 3814173097078373887L).f(4, 3445541677090842575L);
        entityBuilder.g("name", 9).d(1, 5386144080285280710L).c(2080).e(10, 6760865565370645617L);
        entityBuilder.g("id", 6).d(2, 4929249708214830151L).c(1);
        // The relation number 1 is the last argument Moment_ uses when building labels. The
        // closing pair (3, ...) is Moment's entity pair from buildEntityMoment.
        entityBuilder.j("moments", 1, 4499772350548676966L, 3, 6775066902434779771L);
        entityBuilder.c();
    }

    private static void buildEntityMoment(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("Moment");
        // 3 equals Moment_.__ENTITY_ID. This long also closes the "moments" relations of Label and
        // Widget, so changing it means changing those as well.
        entityBuilder.e(3, 6775066902434779771L).f(53, 1778062503896310280L);
        entityBuilder.d(1);
        // Each d(...) number equals the third argument for the same name in Moment_. The type code
        // follows the stored class given there: long 6, String 9, int 5, boolean 1.
        entityBuilder.g("deleteAt", 6).d(8, 5747588966825054582L).c(2);
        entityBuilder.g("updateAt", 6).d(9, 4473239805943592675L).c(2);
        entityBuilder.g("createAt", 6).d(10, 856256458864725661L).c(2);
        // id is listed fourth, matching its place in Moment_.__ALL_PROPERTIES rather than coming
        // first.
        entityBuilder.g("id", 6).d(1, 138535769605274779L).c(131);
        entityBuilder.g("name", 9).d(2, 4101955404723805379L);
        entityBuilder.g("note", 9).d(3, 5046972111664258765L);
        entityBuilder.g("dateTime", 6).d(4, 4107627772753989845L).c(2);
        entityBuilder.g("unionDate", 5).d(17, 7297587530038467752L).c(2);
        entityBuilder.g("periodType", 5).d(5, 1374428526548977985L);
        entityBuilder.g("countdownFormat", 9).d(42, 879364856246998013L).c(2);
        entityBuilder.g("image", 9).d(12, 2282612008717517472L);
        entityBuilder.g("imagePrimaryColor", 5).d(22, 6308905964505429179L);
        // uuid carries index number 7, which no other index may reuse.
        entityBuilder.g("uuid", 9).d(13, 7843317562891437143L).c(2048).e(7, 4410732365370212213L);
        entityBuilder.g("solarDate", 6).d(32, 6701896694268777748L).c(2);
        entityBuilder.g("type", 9).d(39, 662645704978839882L).c(2);
        entityBuilder.g("showInLockScreen", 1).d(36, 7192184357460868961L);
        entityBuilder.g("sourceSolarDate", 6).d(35, 7903555516253551014L).c(2);
        entityBuilder.g("time", 5).d(33, 2594189443899326271L).c(2);
        entityBuilder.g("pauseAt", 6).d(29, 1683042813015533851L).c(2);
        entityBuilder.g("archivedAt", 6).d(49, 4071644137250522285L).c(2);
        entityBuilder.g("startDate", 6).d(40, 1213478630178888918L).c(2);
        entityBuilder.g("anniversaryMode", 5).d(52, 4691149475738742438L);
        entityBuilder.g("position", 5).d(21, 564882335965223797L);
        entityBuilder.g("showShortcut", 1).d(14, 5207766195651414103L);
        entityBuilder.g("showNotification", 1).d(23, 6102970640497213207L);
        entityBuilder.g("needUpdate", 1).d(11, 4137454642194613023L);
        entityBuilder.g("dateType", 5).d(34, 4066084060917714053L);
        entityBuilder.g("expiryAction", 5).d(50, 6907597378436590342L);
        entityBuilder.g("isExpanded", 1).d(27, 5931374134721684891L);
        entityBuilder.g("bgVideoPath", 9).d(47, 4012226627054424550L);
        entityBuilder.g("bgPicturePath", 9).d(48, 3093358276858875769L);
        entityBuilder.g("rrule", 9).d(41, 2872116744419505457L);
        entityBuilder.c();
    }

    private static void buildEntityProgressWidget(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("ProgressWidget");
        // This long is the value annotated on the ProgressWidget class, and the two must agree.
        entityBuilder.e(17, 8636654110060795609L).f(8, 7428087599901503325L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 7604943992908165369L).c(131);
        // This long is repeated on the progressType field in ProgressWidget.
        entityBuilder.g("progressType", 5).d(2, 2624546491253807811L);
        entityBuilder.g("backgroundColor", 5).d(3, 9041064709551925526L);
        entityBuilder.g("backgroundAlpha", 5).d(8, 7428087599901503325L);
        entityBuilder.g("cornerRadius", 5).d(4, 8029198293276598932L);
        entityBuilder.g("layoutStyle", 5).d(6, 8233770059057412188L);
        entityBuilder.g("textColor", 5).d(7, 2928148211444363554L);
        // Matches the ToOne field that ProgressWidget builds from ProgressWidget_.moment.
        entityBuilder.i("momentId", "Moment", "moment", 11).d(5, 1173884524078180483L).c(1544).e(19, 7311503389161135152L);
        entityBuilder.c();
    }

    private static void buildEntityTimeSpan(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("TimeSpan");
        entityBuilder.e(19, 2527303265440046202L).f(11, 5177661634844546261L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 6860210152809579741L).c(131);
        entityBuilder.g("name", 9).d(2, 2784552908938425646L);
        entityBuilder.g("startAt", 6).d(3, 4431644055640984871L).c(2);
        entityBuilder.g("finishAt", 6).d(4, 5543965477352226069L).c(2);
        entityBuilder.g("duration", 6).d(8, 6239883444358619803L).c(2);
        // TimeSpan has two indexes: 20 on uuid and 18 on momentId.
        entityBuilder.g("uuid", 9).d(9, 3543264633452587570L).c(2048).e(20, 1727904004695148811L);
        entityBuilder.g("sync", 1).d(11, 5177661634844546261L);
        entityBuilder.i("momentId", "Moment", "moment", 11).d(7, 2732818378327363589L).c(1544).e(18, 922759268438589941L);
        entityBuilder.c();
    }

    private static void buildEntityWidget(k_2 modelBuilder) {
        k_2.a_2 entityBuilder = modelBuilder.c("Widget");
        entityBuilder.e(4, 4391122292366465315L).f(48, 2901065064805919211L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 49529933457915524L).c(131);
        entityBuilder.g("type", 5).d(2, 4827258849629867603L).c(2);
        entityBuilder.g("bgColor", 5).d(31, 8201154271400426289L);
        entityBuilder.g("bgAlpha", 5).d(42, 5426292581993290171L);
        entityBuilder.g("textColor", 5).d(4, 2321174957468924199L);
        entityBuilder.g("fontSize", 5).d(44, 6762673633887439073L);
        entityBuilder.g("currentMomentIndex", 5).d(48, 2901065064805919211L).c(2);
        entityBuilder.g("bgAdditionalHeight", 5).d(41, 3674623820392556205L);
        entityBuilder.g("bgCornerRadius", 5).d(35, 1371260250151998448L);
        entityBuilder.g("blurRadius", 5).d(38, 5737819443206071035L);
        entityBuilder.g("width", 5).d(26, 4546789630993154286L);
        entityBuilder.g("height", 5).d(27, 883423654610817582L);
        entityBuilder.g("maxWidth", 5).d(39, 4554280004016442180L);
        entityBuilder.g("maxHeight", 5).d(40, 5683823461448561385L);
        entityBuilder.g("layoutStyle", 5).d(43, 7602963119801209749L);
        entityBuilder.g("bgImage", 9).d(46, 6364698838628052861L);
        entityBuilder.g("labelId", 6).d(47, 4321698040863488441L).c(2);
        entityBuilder.i("momentId", "Moment", "moment", 11).d(15, 6457786612968557904L).c(1544).e(4, 1248370416231120371L);
        // Relation number 3 is the highest in use, and getModel repeats this pair.
        entityBuilder.j("moments", 3, 3490650365839751761L, 3, 6775066902434779771L);
        entityBuilder.c();
    }
}
