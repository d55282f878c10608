/*
 * Builds the ObjectBox schema for ten stored entities and returns a store builder that uses it.
 * builder() first calls getModel(), which opens a ModelBuilder, records the last entity, index and
 * relation numbers, runs one buildEntity method per entity and serializes the result to bytes.
 * builder() then registers each entity's EntityInfo instance, naming the same ten entities in the
 * same order. Each buildEntity method opens an entity, gives its number and uid, declares
 * properties and relations, and closes it with entityDone before the next one begins. The numbers
 * here must agree with the matching EntityInfo classes, as Moment_ shows for Moment.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder without opening a store; the caller applies any options and then builds
     * the store from it.
     */
    public static BoxStoreBuilder builder() {
        // The serialized model comes first; the entity(...) calls below then attach the EntityInfo
        // for each entity named in that model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Alert_.__INSTANCE);
        builder.entity(CalendarEvent_.__INSTANCE);
        builder.entity(DetailSettings_.__INSTANCE);
        builder.entity(Huangli_.__INSTANCE);
        builder.entity(ImageSwatch_.__INSTANCE);
        builder.entity(Moment_.__INSTANCE);
        builder.entity(ProgressWidget_.__INSTANCE);
        builder.entity(Label_.__INSTANCE);
        builder.entity(TimeSpan_.__INSTANCE);
        builder.entity(Widget_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats Huangli's entity number and uid, since 21 is the highest entity number in this
        // model.
        modelBuilder.lastEntityId(21, 5460486928953424387L);
        // 21 is above every index number used below; the highest of those is 20, on TimeSpan's
        // uuid.
        modelBuilder.lastIndexId(21, 3942414524620926603L);
        // Matches Widget's "moments" relation, number 3 with the same uid; Label's relation uses
        // number 1.
        modelBuilder.lastRelationId(3, 3490650365839751761L);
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
        return modelBuilder.build();
    }

    private static void buildEntityAlert(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Alert");
        // lastPropertyId repeats the number and uid of the entity's highest property, here 9 for
        // calendarReminderId.
        entityBuilder.id(13, 2126674801398752412L).lastPropertyId(9, 5651661025787443728L);
        entityBuilder.flags(1);
        // Property numbers need not be in order or free of gaps: Alert lists 1, 4, 5, 6, 7, 9 and
        // then 3.
        entityBuilder.property("id", 6).id(1, 3645712816002679382L).flags(3);
        entityBuilder.property("nextTime", 6).id(4, 1546500284356648167L).flags(2);
        entityBuilder.property("duration", 6).id(5, 4366938882761902391L).flags(2);
        entityBuilder.property("content", 9).id(6, 4422123655754243043L);
        entityBuilder.property("status", 5).id(7, 1653986701620421578L).flags(2);
        entityBuilder.property("calendarReminderId", 6).id(9, 5651661025787443728L).flags(2);
        // Index numbers given to indexId(...) are unique across the whole model. Already taken are 4, 7,
        // 8, 10, 15, 16, 18, 19 and 20.
        entityBuilder.property("momentId", "Moment", "moment", 11).id(3, 1493882272423314909L).flags(1544).indexId(15, 3976154626544268736L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCalendarEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CalendarEvent");
        entityBuilder.id(5, 7983649852699511751L).lastPropertyId(6, 8600797213100059891L);
        entityBuilder.flags(1);
        // CalendarEvent's id carries flags 131, the same value ProgressWidget has with
        // @Id(assignable = true), where Alert's id has 3.
        entityBuilder.property("id", 6).id(1, 9091288150521798442L).flags(131);
        entityBuilder.property("eventId", 6).id(2, 1854274061279293404L).flags(2);
        entityBuilder.property("updateAt", 6).id(4, 6363892039488193112L).flags(2);
        entityBuilder.property("createAt", 6).id(5, 3233331886488882103L).flags(2);
        entityBuilder.property("deleteAt", 6).id(6, 8600797213100059891L).flags(2);
        // Every to-one link to Moment in this model has this shape: type 11, target entity Moment,
        // field name moment and flags 1544. Each link has its own property number and index
        // number, here 3 and 8.
        entityBuilder.property("momentId", "Moment", "moment", 11).id(3, 7735268026368978034L).flags(1544).indexId(8, 3403722595762492269L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDetailSettings(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DetailSettings");
        // Each property line carries its own number, so declaration order can differ from number
        // order: 2, 5, 3, 6, 4.
        entityBuilder.id(14, 929401445570798356L).lastPropertyId(6, 8395653295708017868L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8566980627081136441L).flags(3);
        entityBuilder.property("animateBackground", 1).id(2, 2084673091042227145L);
        entityBuilder.property("autoRotatePicture", 1).id(5, 4555093946513861128L);
        entityBuilder.property("transparentOverlap", 1).id(3, 2175778358268873529L);
        entityBuilder.property("blurBackgroundPicture", 1).id(6, 8395653295708017868L);
        entityBuilder.property("oledMode", 1).id(4, 5729849555881343668L);
        entityBuilder.entityDone();
    }

    private static void buildEntityHuangli(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Huangli");
        // lastPropertyId 25 belongs to localDate, the last and highest-numbered property listed.
        entityBuilder.id(21, 5460486928953424387L).lastPropertyId(25, 3765685218363611414L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7754330852405457967L).flags(131);
        entityBuilder.property("year", 5).id(2, 8569898081099057250L).flags(2);
        entityBuilder.property("month", 5).id(3, 1586722178038981760L).flags(2);
        entityBuilder.property("dayOfMonth", 5).id(4, 4737904709496085205L).flags(2);
        entityBuilder.property("suit", 9).id(6, 8915055411856807770L);
        entityBuilder.property("avoid", 9).id(7, 2039653234075245434L);
        entityBuilder.property("festival", 9).id(8, 184496820306997760L);
        entityBuilder.property("lunarYear", 5).id(9, 2659482703287580841L).flags(2);
        entityBuilder.property("lunarMonth", 5).id(10, 2562700588668532148L).flags(2);
        entityBuilder.property("lunarDayOfMonth", 5).id(11, 4837554063216239733L).flags(2);
        entityBuilder.property("lMonth", 9).id(12, 399440779725487881L);
        entityBuilder.property("lDayOfMonth", 9).id(13, 8645435057512697163L);
        entityBuilder.property("gzDate", 9).id(14, 4798245837123676105L);
        entityBuilder.property("gzMonth", 9).id(15, 6385673874383974520L);
        entityBuilder.property("gzYear", 9).id(16, 1475155312442492585L);
        entityBuilder.property("isBigMonth", 1).id(17, 3423703789537062541L).flags(2);
        entityBuilder.property("animal", 9).id(18, 2395241920765687627L);
        entityBuilder.property("solarTerm", 9).id(19, 5127678038791297621L);
        entityBuilder.property("cnDayOfWeek", 9).id(20, 3146347248461921352L);
        entityBuilder.property("type", 9).id(21, 5283171927727542572L);
        entityBuilder.property("term", 9).id(22, 359685852873758161L);
        entityBuilder.property("desc", 9).id(23, 2854937077475821668L);
        entityBuilder.property("status", 5).id(24, 4250905322882413789L).flags(2);
        entityBuilder.property("localDate", 6).id(25, 3765685218363611414L).flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntityImageSwatch(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ImageSwatch");
        entityBuilder.id(15, 828139091875433547L).lastPropertyId(15, 839448974769313377L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1926323822265006160L).flags(3);
        // ImageSwatch's image and Label's name both use flags 2080 with an index, while the uuid
        // columns of Moment and TimeSpan use 2048.
        entityBuilder.property("image", 9).id(2, 5864134380783310975L).flags(2080).indexId(16, 3170334913441703061L);
        entityBuilder.property("backgroundColor", 5).id(13, 7540456905657173709L);
        entityBuilder.property("primaryTextColor", 5).id(14, 8585088162221457621L);
        entityBuilder.property("secondaryTextColor", 5).id(15, 839448974769313377L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLabel(ModelBuilder modelBuilder) {
        // The model names this entity Tag, even though builder() registers it through Label_.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Tag");
        // lastPropertyId 4 is above both property numbers listed here, 1 and 2.
        entityBuilder.id(8, 3814173097078373887L).lastPropertyId(4, 3445541677090842575L);
        entityBuilder.property("name", 9).id(1, 5386144080285280710L).flags(2080).indexId(10, 6760865565370645617L);
        entityBuilder.property("id", 6).id(2, 4929249708214830151L).flags(1);
        // Relation 1, with its uid, points at entity 3 and Moment's entity uid; Moment_.labels
        // reads the same relation from the Moment side.
        entityBuilder.relation("moments", 1, 4499772350548676966L, 3, 6775066902434779771L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMoment(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Moment");
        // Entity 3 and this uid are the target pair that both "moments" relations name.
        // lastPropertyId 53 is above the highest property number listed, 52 for anniversaryMode.
        entityBuilder.id(3, 6775066902434779771L).lastPropertyId(53, 1778062503896310280L);
        entityBuilder.flags(1);
        // Each id(...) number equals the third argument for the same name in Moment_. The type code
        // follows the stored class given there: long 6, String 9, int 5, boolean 1.
        entityBuilder.property("deleteAt", 6).id(8, 5747588966825054582L).flags(2);
        entityBuilder.property("updateAt", 6).id(9, 4473239805943592675L).flags(2);
        entityBuilder.property("createAt", 6).id(10, 856256458864725661L).flags(2);
        // Properties appear in the same order as Moment_.__ALL_PROPERTIES, so id comes fourth, at
        // index 3 there.
        entityBuilder.property("id", 6).id(1, 138535769605274779L).flags(131);
        entityBuilder.property("name", 9).id(2, 4101955404723805379L);
        entityBuilder.property("note", 9).id(3, 5046972111664258765L);
        entityBuilder.property("dateTime", 6).id(4, 4107627772753989845L).flags(2);
        entityBuilder.property("unionDate", 5).id(17, 7297587530038467752L).flags(2);
        entityBuilder.property("periodType", 5).id(5, 1374428526548977985L);
        entityBuilder.property("countdownFormat", 9).id(42, 879364856246998013L).flags(2);
        entityBuilder.property("image", 9).id(12, 2282612008717517472L);
        entityBuilder.property("imagePrimaryColor", 5).id(22, 6308905964505429179L);
        // uuid is the only Moment property with an index, index number 7.
        entityBuilder.property("uuid", 9).id(13, 7843317562891437143L).flags(2048).indexId(7, 4410732365370212213L);
        entityBuilder.property("solarDate", 6).id(32, 6701896694268777748L).flags(2);
        entityBuilder.property("type", 9).id(39, 662645704978839882L).flags(2);
        entityBuilder.property("showInLockScreen", 1).id(36, 7192184357460868961L);
        entityBuilder.property("sourceSolarDate", 6).id(35, 7903555516253551014L).flags(2);
        entityBuilder.property("time", 5).id(33, 2594189443899326271L).flags(2);
        entityBuilder.property("pauseAt", 6).id(29, 1683042813015533851L).flags(2);
        entityBuilder.property("archivedAt", 6).id(49, 4071644137250522285L).flags(2);
        entityBuilder.property("startDate", 6).id(40, 1213478630178888918L).flags(2);
        entityBuilder.property("anniversaryMode", 5).id(52, 4691149475738742438L);
        entityBuilder.property("position", 5).id(21, 564882335965223797L);
        entityBuilder.property("showShortcut", 1).id(14, 5207766195651414103L);
        entityBuilder.property("showNotification", 1).id(23, 6102970640497213207L);
        entityBuilder.property("needUpdate", 1).id(11, 4137454642194613023L);
        entityBuilder.property("dateType", 5).id(34, 4066084060917714053L);
        entityBuilder.property("expiryAction", 5).id(50, 6907597378436590342L);
        entityBuilder.property("isExpanded", 1).id(27, 5931374134721684891L);
        entityBuilder.property("bgVideoPath", 9).id(47, 4012226627054424550L);
        entityBuilder.property("bgPicturePath", 9).id(48, 3093358276858875769L);
        entityBuilder.property("rrule", 9).id(41, 2872116744419505457L);
        entityBuilder.entityDone();
    }

    private static void buildEntityProgressWidget(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProgressWidget");
        // Entity 17 and this uid match the @Uid on the ProgressWidget class, just as
        // progressType's uid matches the @Uid on that field.
        entityBuilder.id(17, 8636654110060795609L).lastPropertyId(8, 7428087599901503325L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7604943992908165369L).flags(131);
        entityBuilder.property("progressType", 5).id(2, 2624546491253807811L);
        entityBuilder.property("backgroundColor", 5).id(3, 9041064709551925526L);
        // backgroundAlpha has the highest number, 8, so lastPropertyId repeats it even though it
        // is listed third.
        entityBuilder.property("backgroundAlpha", 5).id(8, 7428087599901503325L);
        entityBuilder.property("cornerRadius", 5).id(4, 8029198293276598932L);
        entityBuilder.property("layoutStyle", 5).id(6, 8233770059057412188L);
        entityBuilder.property("textColor", 5).id(7, 2928148211444363554L);
        // This momentId column holds the target of ProgressWidget's moment ToOne; its index number
        // is 19.
        entityBuilder.property("momentId", "Moment", "moment", 11).id(5, 1173884524078180483L).flags(1544).indexId(19, 7311503389161135152L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTimeSpan(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TimeSpan");
        entityBuilder.id(19, 2527303265440046202L).lastPropertyId(11, 5177661634844546261L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6860210152809579741L).flags(131);
        entityBuilder.property("name", 9).id(2, 2784552908938425646L);
        entityBuilder.property("startAt", 6).id(3, 4431644055640984871L).flags(2);
        entityBuilder.property("finishAt", 6).id(4, 5543965477352226069L).flags(2);
        entityBuilder.property("duration", 6).id(8, 6239883444358619803L).flags(2);
        entityBuilder.property("uuid", 9).id(9, 3543264633452587570L).flags(2048).indexId(20, 1727904004695148811L);
        entityBuilder.property("sync", 1).id(11, 5177661634844546261L);
        entityBuilder.property("momentId", "Moment", "moment", 11).id(7, 2732818378327363589L).flags(1544).indexId(18, 922759268438589941L);
        entityBuilder.entityDone();
    }

    private static void buildEntityWidget(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Widget");
        entityBuilder.id(4, 4391122292366465315L).lastPropertyId(48, 2901065064805919211L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 49529933457915524L).flags(131);
        entityBuilder.property("type", 5).id(2, 4827258849629867603L).flags(2);
        entityBuilder.property("bgColor", 5).id(31, 8201154271400426289L);
        entityBuilder.property("bgAlpha", 5).id(42, 5426292581993290171L);
        entityBuilder.property("textColor", 5).id(4, 2321174957468924199L);
        entityBuilder.property("fontSize", 5).id(44, 6762673633887439073L);
        // currentMomentIndex, number 48, is the highest Widget property, matching lastPropertyId.
        entityBuilder.property("currentMomentIndex", 5).id(48, 2901065064805919211L).flags(2);
        entityBuilder.property("bgAdditionalHeight", 5).id(41, 3674623820392556205L);
        entityBuilder.property("bgCornerRadius", 5).id(35, 1371260250151998448L);
        entityBuilder.property("blurRadius", 5).id(38, 5737819443206071035L);
        entityBuilder.property("width", 5).id(26, 4546789630993154286L);
        entityBuilder.property("height", 5).id(27, 883423654610817582L);
        entityBuilder.property("maxWidth", 5).id(39, 4554280004016442180L);
        entityBuilder.property("maxHeight", 5).id(40, 5683823461448561385L);
        entityBuilder.property("layoutStyle", 5).id(43, 7602963119801209749L);
        entityBuilder.property("bgImage", 9).id(46, 6364698838628052861L);
        // labelId is a plain long column and is not declared as a relation.
        entityBuilder.property("labelId", 6).id(47, 4321698040863488441L).flags(2);
        entityBuilder.property("momentId", "Moment", "moment", 11).id(15, 6457786612968557904L).flags(1544).indexId(4, 1248370416231120371L);
        // Relation 3 targets entity 3, Moment, and has the same uid as lastRelationId. With
        // momentId above, Widget has both a single link and a list pointing at Moment.
        entityBuilder.relation("moments", 3, 3490650365839751761L, 3, 6775066902434779771L);
        entityBuilder.entityDone();
    }
}
