/*
 * Holds one moment as an ObjectBox entity: its name, note, dates, repeat settings, display options
 * and a many-to-many link to labels. Dates, times, the union date, the type and the countdown
 * format are stored through the converters named in @Convert, each as the database type given
 * there. Creation, update and deletion times come from Base; initialize and prepare set them, and
 * isEnabled reads deleteAt together with archivedAt. Apart from those, the class has plain getters
 * and setters and a few derived views of solarDate and time.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;
import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.bean.converters.CountdownFormatConverter;
import com.briverex.ticker.bean.converters.LocalDateConverter;
import com.briverex.ticker.bean.converters.LocalTimeConverter;
import com.briverex.ticker.bean.converters.MomentTypeConverter;

import java.util.UUID;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.IndexType;
import io.objectbox.relation.ToMany;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * A moment: a date counted down to or up from. Soft-deleted when deleteAt is set, archived when
 * archivedAt is set. periodType 0 does not repeat, -1 weekly, -2 monthly, -3 yearly, n every n
 * days; dateType 0 solar, 1 lunar; time null means all day; expiryAction 0 none, 1 archive,
 * other delete.
 */
@Entity
public class Moment extends Base {
    /**
     * Transient, so ObjectBox does not store it as a property. It holds the store that the labels
     * relation loads from.
     */
    transient BoxStore __boxStore;

    /**
     * Assignable, so an id the caller sets is kept when the moment is put.
     */
    @Id(assignable = true)
    private Long id;
    private String name;
    private String note;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime dateTime;
    @Convert(converter = ConverterUtil.UnionDateConverter.class, dbType = Integer.class)
    private UnionDate unionDate;
    private int periodType;
    @Convert(converter = CountdownFormatConverter.class, dbType = String.class)
    private CountdownFormat countdownFormat = CountdownFormat.fromString(null);
    private String image;
    /**
     * Starts at -1 until a colour is set.
     */
    private int imagePrimaryColor = -1;
    /**
     * Each instance gets a random uuid when it is built, and the hash index serves exact-match
     * lookups by uuid.
     */
    @Index(type = IndexType.HASH)
    private String uuid = UUID.randomUUID().toString();
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    private LocalDate solarDate;
    /**
     * A new moment is a countdown until its type is changed.
     */
    @Convert(converter = MomentTypeConverter.class, dbType = String.class)
    private MomentType type = MomentType.COUNTDOWN;
    private boolean showInLockScreen;
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    private LocalDate sourceSolarDate;
    /**
     * Stored as an Integer through LocalTimeConverter. Null makes the moment all day, which
     * isAllDay and getSolarDateTime rely on.
     */
    @Convert(converter = LocalTimeConverter.class, dbType = Integer.class)
    private LocalTime time;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime pauseAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime archivedAt;
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    private LocalDate startDate;
    private int anniversaryMode;
    private int position;
    private boolean showShortcut;
    private boolean showNotification;
    private boolean needUpdate;
    private int dateType;
    private int expiryAction;
    private boolean isExpanded;
    private String bgVideoPath;
    private String bgPicturePath;
    private String rrule;

    /**
     * The labels this moment carries: the other side of Label.moments.
     */
    @Backlink(to = "moments")
    public ToMany<Label> labels = new ToMany<>(this, Moment_.labels);

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public UnionDate getUnionDate() {
        return unionDate;
    }

    public void setUnionDate(UnionDate unionDate) {
        this.unionDate = unionDate;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public CountdownFormat getCountdownFormat() {
        return countdownFormat;
    }

    public void setCountdownFormat(CountdownFormat countdownFormat) {
        this.countdownFormat = countdownFormat;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImagePrimaryColor() {
        return imagePrimaryColor;
    }

    public void setImagePrimaryColor(int imagePrimaryColor) {
        this.imagePrimaryColor = imagePrimaryColor;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public LocalDate getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(LocalDate solarDate) {
        this.solarDate = solarDate;
    }

    public MomentType getType() {
        return type;
    }

    public void setType(MomentType type) {
        this.type = type;
    }

    public boolean isShowInLockScreen() {
        return showInLockScreen;
    }

    public void setShowInLockScreen(boolean showInLockScreen) {
        this.showInLockScreen = showInLockScreen;
    }

    public LocalDate getSourceSolarDate() {
        return sourceSolarDate;
    }

    public void setSourceSolarDate(LocalDate sourceSolarDate) {
        this.sourceSolarDate = sourceSolarDate;
    }

    public LocalTime getTime() {
        return time;
    }

    public void setTime(LocalTime time) {
        this.time = time;
    }

    public DateTime getPauseAt() {
        return pauseAt;
    }

    public void setPauseAt(DateTime pauseAt) {
        this.pauseAt = pauseAt;
    }

    public DateTime getArchivedAt() {
        return archivedAt;
    }

    public void setArchivedAt(DateTime archivedAt) {
        this.archivedAt = archivedAt;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public int getAnniversaryMode() {
        return anniversaryMode;
    }

    public void setAnniversaryMode(int anniversaryMode) {
        this.anniversaryMode = anniversaryMode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShowShortcut() {
        return showShortcut;
    }

    public void setShowShortcut(boolean showShortcut) {
        this.showShortcut = showShortcut;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getExpiryAction() {
        return expiryAction;
    }

    public void setExpiryAction(int expiryAction) {
        this.expiryAction = expiryAction;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public String getBgVideoPath() {
        return bgVideoPath;
    }

    public void setBgVideoPath(String bgVideoPath) {
        this.bgVideoPath = bgVideoPath;
    }

    public String getBgPicturePath() {
        return bgPicturePath;
    }

    public void setBgPicturePath(String bgPicturePath) {
        this.bgPicturePath = bgPicturePath;
    }

    public String getRrule() {
        return rrule;
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    /**
     * Returns the live relation object itself, so changes made through it are changes to labels.
     */
    public ToMany<Label> getLabels() {
        return labels;
    }

    /**
     * The date counted to; recurring moments move it forward as their periods pass.
     */
    public LocalDate getTargetDate() {
        // Returns the same value as getSolarDate.
        return solarDate;
    }

    /**
     * The target date at the moment's time, or at the start of that day when it is all day.
     */
    public DateTime getSolarDateTime() {
        // Throws NullPointerException when solarDate is null. Both branches use the default time
        // zone: a time of 09:30 gives that day at 09:30, and no time gives the first instant of
        // that day.
        return time == null ? solarDate.toDateTimeAtStartOfDay() : solarDate.toDateTime(time);
    }

    public boolean isAllDay() {
        return time == null;
    }

    public boolean isAnniversary() {
        // Only BIRTHDAY and ANNIVERSARY count; COUNTDOWN and every other type do not.
        return type == MomentType.BIRTHDAY || type == MomentType.ANNIVERSARY;
    }

    /**
     * Neither deleted nor archived.
     */
    public boolean isEnabled() {
        // deleteAt is inherited from Base. Both fields must be null, so setting either one
        // disables the moment.
        return deleteAt == null && archivedAt == null;
    }

    /**
     * Gives a new moment its own uuid and its creation time.
     */
    public void initialize() {
        uuid = UUID.randomUUID().toString();
        // updateAt gets the same DateTime, so a new moment's creation and update times are equal.
        // Joda DateTime is immutable, so sharing the instance ties nothing together.
        createAt = new DateTime();
        updateAt = createAt;
    }

    /**
     * Readies a copy of another moment to be stored as a new one: a uuid and times of its own,
     * neither deleted nor archived.
     */
    public void prepare() {
        // initialize runs first, giving a new uuid and new times, and then the two fields are
        // cleared. The id, the labels and all other fields are left as they are.
        initialize();
        deleteAt = null;
        archivedAt = null;
    }
}
