/*
 * Database schema of the web application, its background services and the desktop tools.
 * Firebird 3 (dialect 3). Run by scripts/db-setup.sh through isql after it has created the
 * database, connected as the application user. Identifiers are unquoted, so Firebird stores
 * them in upper case. VARCHAR lengths are characters (the database character set is UTF8).
 * Lengths that the code checks against a configuration key name that key in the comment.
 */

/* ===================================================================================== */
/* Timer and event management (commoncore)                                               */
/* ===================================================================================== */

/* Scheduled timer jobs (TimerDbwrapper); hour/minute/second/month/year come from BASE_TIME. */
CREATE TABLE TIMER_JOB (
    TIMER_ID        INTEGER NOT NULL,
    EVENT_TYPE      VARCHAR(64),
    JOB_TYPE        INTEGER NOT NULL,
    FREQUENCY       INTEGER DEFAULT 0 NOT NULL,
    INTERVAL_VALUE  INTEGER DEFAULT 0 NOT NULL,
    RECOVERY_FLAG   SMALLINT DEFAULT 0 NOT NULL,
    DAY_VALUE       INTEGER DEFAULT 0 NOT NULL,
    BASE_TIME       TIMESTAMP,
    EXECUTION_TIME  TIMESTAMP,
    STATUS          INTEGER DEFAULT 1 NOT NULL,
    JOB_COUNT       INTEGER DEFAULT 0 NOT NULL,
    CONSTRAINT PK_TIMER_JOB PRIMARY KEY (TIMER_ID)
);

/* ===================================================================================== */
/* Device communication (communication.core)                                             */
/* ===================================================================================== */

/* Cache of values read from devices, and of "no such name" markers (ManageCache). */
CREATE TABLE DCC_IINCACHE (
    DEVICETYPE      INTEGER NOT NULL,
    DEVICENAME      VARCHAR(255) NOT NULL,
    IIN             VARCHAR(64) NOT NULL,
    IININDEX        VARCHAR(128),
    IINVALUE        VARCHAR(255),          /* DccConfig CachedIinMaxLength */
    ASNDATATYPE     VARCHAR(32),
    CACHEDTIME      BIGINT NOT NULL
);
CREATE INDEX IX_DCC_IINCACHE_DEV ON DCC_IINCACHE (DEVICETYPE, DEVICENAME, IIN);
CREATE INDEX IX_DCC_IINCACHE_TIME ON DCC_IINCACHE (CACHEDTIME);

/* ===================================================================================== */
/* Device management (device.management)                                                 */
/* ===================================================================================== */

/* Devices found, registered or merged (columns as in the system backup DEVICE.CSV header);
   lengths are device.common.FieldDetails dm_<column>. */
CREATE TABLE DMC_DEVICE (
    PK_DEVICEID           INTEGER NOT NULL,
    DEVICEADDRESS         VARCHAR(255),    /* dm_deviceaddress */
    PHYSICALADDRESS       VARCHAR(32),     /* dm_physicaladdress */
    DEVICEINDEX           VARCHAR(20),     /* dm_deviceindex */
    DEVICETYPE            INTEGER DEFAULT 0,
    FUNCTIONTYPE          INTEGER DEFAULT 1,
    CHANNELINFORMATION    INTEGER DEFAULT 1,
    DEVICESTATE           VARCHAR(10) NOT NULL, /* dm_devicestate: REGISTER UNREGISTER DISCOVER DELETE */
    MERGEPARENTDEVICEID   INTEGER DEFAULT 0,
    MANAGEDSTATE          VARCHAR(10),     /* dm_managedstate */
    MODELNAME             VARCHAR(64),     /* dm_modelname */
    SERIALNUMBER          VARCHAR(64),     /* dm_serialnumber */
    STATICDESCRIPTION     VARCHAR(255),    /* dm_staticdescription */
    HRDEVICEID            VARCHAR(20),     /* dm_hrdeviceid */
    NICKNAME              VARCHAR(64),     /* dm_nickname */
    LOCATION              VARCHAR(255),    /* dm_location */
    ASSETMGMTNO           VARCHAR(64),     /* dm_assetmgmtno */
    DYNAMICDESCRIPTION    VARCHAR(255),    /* dm_dynamicdescription */
    CONNECTTYPE           INTEGER DEFAULT 1,
    ALLPAPERSIZE          VARCHAR(1024),   /* dm_allpapersize */
    COLORMONO             VARCHAR(20),     /* dm_colormono */
    IPHOSTNAME            VARCHAR(255),    /* dm_iphostname */
    CONSTRAINT PK_DMC_DEVICE PRIMARY KEY (PK_DEVICEID)
);
CREATE INDEX IX_DMC_DEVICE_ADDRESS ON DMC_DEVICE (DEVICEADDRESS);
CREATE INDEX IX_DMC_DEVICE_SERIAL ON DMC_DEVICE (SERIALNUMBER);
CREATE GENERATOR GEN_DMC_DEVICE_ID;

/* Free key/value properties of a device (Device.setDynamicProperty). */
CREATE TABLE DMC_DYNAMICPROPERTIES (
    FK_DEVICEID     INTEGER NOT NULL,
    KEYTYPE         VARCHAR(64) NOT NULL,  /* dm_key */
    KEYVALUE        VARCHAR(255),          /* dm_value */
    CONSTRAINT PK_DMC_DYNAMICPROPERTIES PRIMARY KEY (FK_DEVICEID, KEYTYPE),
    CONSTRAINT FK_DMC_DYNPROP_DEVICE FOREIGN KEY (FK_DEVICEID) REFERENCES DMC_DEVICE (PK_DEVICEID) ON DELETE CASCADE
);

/* Job (print) ports of a device; DEFAULTJOBPORT 1 marks the default port of a function. */
CREATE TABLE DMC_JOBPORT (
    FK_DEVICEID     INTEGER NOT NULL,
    FUNCTIONTYPE    INTEGER DEFAULT 1 NOT NULL,
    PORTNAME        VARCHAR(255) NOT NULL,  /* dm_portname */
    DEFAULTJOBPORT  INTEGER DEFAULT 0 NOT NULL,
    CONSTRAINT PK_DMC_JOBPORT PRIMARY KEY (FK_DEVICEID, FUNCTIONTYPE, PORTNAME),
    CONSTRAINT FK_DMC_JOBPORT_DEVICE FOREIGN KEY (FK_DEVICEID) REFERENCES DMC_DEVICE (PK_DEVICEID) ON DELETE CASCADE
);
CREATE INDEX IX_DMC_JOBPORT_PORT ON DMC_JOBPORT (PORTNAME);

/* ===================================================================================== */
/* Traps (device.trap)                                                                   */
/* ===================================================================================== */

/* Trap destination registered on each device (TrapManager). */
CREATE TABLE DMC_TRAP (
    PK_TRAPID       INTEGER NOT NULL,
    FK_DEVICEID     INTEGER NOT NULL,
    DEVICEIPADDRESS VARCHAR(255),
    DEVICEINDEX     VARCHAR(20),
    HOSTADDRESS     VARCHAR(64),
    TRAPPORT        INTEGER,
    TRAPSTATUS      INTEGER DEFAULT 0,
    COMMUNITYNAME   VARCHAR(64),
    TRAPTIMESTAMP   VARCHAR(32),
    TRAPVERSION     INTEGER DEFAULT 0,
    CONSTRAINT PK_DMC_TRAP PRIMARY KEY (PK_TRAPID),
    CONSTRAINT UQ_DMC_TRAP_DEVICE UNIQUE (FK_DEVICEID)
);
CREATE GENERATOR GEN_DMC_TRAP_ID;

/* Networks the trap listeners serve and the trap address for each (TrapManager, LMS). */
CREATE TABLE DMC_NETWORKSETTINGS (
    NETWORKADDRESS  VARCHAR(15) NOT NULL,  /* tm_networkaddress */
    SUBNETMASK      VARCHAR(15) NOT NULL,  /* tm_subnetmask */
    TRAPIP          VARCHAR(15) NOT NULL   /* tm_trapip */
);

/* Timer job id of the trap poller, one row once the poller is scheduled. */
CREATE TABLE DMC_TRAPPOLLER (
    TIMER_ID        INTEGER NOT NULL,
    CONSTRAINT PK_DMC_TRAPPOLLER PRIMARY KEY (TIMER_ID)
);

/* ===================================================================================== */
/* Monitoring (device.monitor)                                                           */
/* ===================================================================================== */

/* Monitor functions: E error, C consumable, P printed pages. */
CREATE TABLE MF_MONITORFUNCTION (
    PK_MONITOR_ID       INTEGER NOT NULL,
    TIMER_ID            INTEGER,
    MONITOR_NAME        VARCHAR(64),       /* FieldDetails MF_MonitorName */
    MONITOR_DESCRIPTION VARCHAR(255),      /* FieldDetails MF_MonitorDescription */
    MONITOR_TYPE        CHAR(1) NOT NULL,
    LOG_FLAG            VARCHAR(5) DEFAULT 'false' NOT NULL,
    NOTIFICATION_FLAG   VARCHAR(5) DEFAULT 'false' NOT NULL,
    CONSTRAINT PK_MF_MONITORFUNCTION PRIMARY KEY (PK_MONITOR_ID)
);
CREATE GENERATOR GEN_MF_MONITOR_ID;

/* Devices (TYPE 'D') and device groups (TYPE 'G') a monitor function watches. */
CREATE TABLE MF_DEVICEGROUP (
    FK_MONITOR_ID   INTEGER NOT NULL,
    ID              VARCHAR(20) NOT NULL,
    TYPE            CHAR(1) NOT NULL,
    CONSTRAINT PK_MF_DEVICEGROUP PRIMARY KEY (FK_MONITOR_ID, ID, TYPE),
    CONSTRAINT FK_MF_DEVICEGROUP_MF FOREIGN KEY (FK_MONITOR_ID) REFERENCES MF_MONITORFUNCTION (PK_MONITOR_ID) ON DELETE CASCADE
);

/* Error categories and severity levels an error monitor notifies. */
CREATE TABLE MF_ERRORFILTER (
    FK_MONITOR_ID   INTEGER NOT NULL,
    CATEGORY        VARCHAR(32) NOT NULL,
    SEVERITY_LEVEL  VARCHAR(32) NOT NULL,
    CONSTRAINT PK_MF_ERRORFILTER PRIMARY KEY (FK_MONITOR_ID, CATEGORY, SEVERITY_LEVEL),
    CONSTRAINT FK_MF_ERRORFILTER_MF FOREIGN KEY (FK_MONITOR_ID) REFERENCES MF_MONITORFUNCTION (PK_MONITOR_ID) ON DELETE CASCADE
);

/* Warning and error levels (percent) of a consumable monitor. */
CREATE TABLE MF_CONSUMABLEFILTER (
    FK_MONITOR_ID   INTEGER NOT NULL,
    WARNING_LEVEL   INTEGER,
    ERROR_LEVEL     INTEGER,
    CONSTRAINT PK_MF_CONSUMABLEFILTER PRIMARY KEY (FK_MONITOR_ID),
    CONSTRAINT FK_MF_CONSUMABLEFILTER_MF FOREIGN KEY (FK_MONITOR_ID) REFERENCES MF_MONITORFUNCTION (PK_MONITOR_ID) ON DELETE CASCADE
);

/* Master (seeded): Printer-MIB prtAlertGroup + prtAlertCode -> notification category. */
CREATE TABLE MF_ERRORCATEGORY (
    CK_GROUP_CODE   INTEGER NOT NULL,
    CK_ALERT_CODE   INTEGER NOT NULL,
    CK_CATEGORY     VARCHAR(32) NOT NULL,
    CONSTRAINT PK_MF_ERRORCATEGORY PRIMARY KEY (CK_GROUP_CODE, CK_ALERT_CODE)
);

/* Master (seeded): prtAlertTrainingLevel + prtAlertSeverityLevel -> severity level name. */
CREATE TABLE MF_SEVERITYLEVEL (
    CK_PRT_ALERT_TRAINING_LEVEL INTEGER NOT NULL,
    CK_PRT_ALERT_SEVERITY_LEVEL INTEGER NOT NULL,
    CK_SEVERITY_LEVEL           VARCHAR(32) NOT NULL,
    CONSTRAINT PK_MF_SEVERITYLEVEL PRIMARY KEY (CK_PRT_ALERT_TRAINING_LEVEL, CK_PRT_ALERT_SEVERITY_LEVEL)
);

/* Device alert history; RELEASE_DETECTION_DATE null = alert still open. */
CREATE TABLE DMC_ERROR_LOGS (
    FK_DEVICE_ID            INTEGER NOT NULL,
    ERROR_LEVEL             VARCHAR(32),
    CODE                    VARCHAR(16),
    ERROR_GROUP             VARCHAR(16),
    GROUP_INDEX             VARCHAR(16),
    GROUP_DESCRIPTION       VARCHAR(255),
    SEVERITY_LEVEL          INTEGER,
    TRAINING_LEVEL          INTEGER,
    LOCATION                VARCHAR(255),
    ERROR_CONTENTS          VARCHAR(1024),
    GENERATING_TIME         VARCHAR(32),
    ALERT_INDEX             VARCHAR(16),
    RECORD_DATE             TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,
    RELEASE_DETECTION_DATE  TIMESTAMP
);
CREATE INDEX IX_DMC_ERROR_LOGS_DEV ON DMC_ERROR_LOGS (FK_DEVICE_ID);
CREATE INDEX IX_DMC_ERROR_LOGS_DATE ON DMC_ERROR_LOGS (RECORD_DATE);

/* Consumable (supplies) level history; BEFORE_FLAG 1 = latest reading of that supply. */
CREATE TABLE DMC_CONSUMABLE_LOGS (
    FK_DEVICE_ID        INTEGER NOT NULL,
    SUPPLIER_INDEX      VARCHAR(16),
    CLASSIFICATION      VARCHAR(64),
    EXPLANATION         VARCHAR(255),
    GOODS_LOADING       VARCHAR(64),
    COLOR               VARCHAR(64),
    DEVICE_LEVEL        INTEGER,
    MAXIMUM_CAPACITY    VARCHAR(32),
    UNIT                VARCHAR(32),
    RESIDUAL_QUANTITY   VARCHAR(32),
    BEFORE_FLAG         SMALLINT DEFAULT 0,
    RECORD_DATE         TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);
CREATE INDEX IX_DMC_CONSUMABLE_LOGS_DEV ON DMC_CONSUMABLE_LOGS (FK_DEVICE_ID);
CREATE INDEX IX_DMC_CONSUMABLE_LOGS_DATE ON DMC_CONSUMABLE_LOGS (RECORD_DATE);

/* Printed page counter history. */
CREATE TABLE DMC_PRINTEDPAGES_LOGS (
    FK_DEVICE_ID                    INTEGER NOT NULL,
    PRINT_TYPE                      INTEGER,
    UNIT                            INTEGER,
    TOTAL_PRINTED_PAGES             INTEGER,
    TOTAL_COLOR_PAGES               INTEGER,
    TOTAL_MONOCHROME_PAGES          INTEGER,
    TOTAL_PRINTED_PLAIN_PAGES       INTEGER,
    MONOCHROME_PRINTED_PAGES        INTEGER,
    MONOCHROME_PRINTED_SPOT_PAGES   INTEGER,
    TOTAL_COLOR_PRINTED_PAGES       INTEGER,
    BEFORE_FLAG                     SMALLINT DEFAULT 0,
    RECORD_DATE                     TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL
);
CREATE INDEX IX_DMC_PRINTEDPAGES_LOGS_DEV ON DMC_PRINTEDPAGES_LOGS (FK_DEVICE_ID);

/* ===================================================================================== */
/* Groups of devices and of users (group)                                                */
/* ===================================================================================== */

/* Groups; GRP_TYPE 1 set / 2 tree, ELE_TYPE the element class name (Device or User);
   lengths are group.common.FieldDetails GRP_*. */
CREATE TABLE GRP_DETAILS (
    PK_GRPID        INTEGER NOT NULL,
    NAME            VARCHAR(64) NOT NULL,  /* GRP_NAME */
    GRP_TYPE        INTEGER DEFAULT 1 NOT NULL,
    ELE_TYPE        VARCHAR(128) NOT NULL,
    DESCRIPTION     VARCHAR(255),          /* GRP_DESC */
    CREATE_BY       VARCHAR(64),           /* GRP_CRTEDBY */
    CREATE_ON       TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,
    ICON_NAME       VARCHAR(255),          /* GRP_ICNAME */
    CONSTRAINT PK_GRP_DETAILS PRIMARY KEY (PK_GRPID)
);
CREATE INDEX IX_GRP_DETAILS_ELE ON GRP_DETAILS (ELE_TYPE, GRP_TYPE);
CREATE GENERATOR GEN_GRP_ID;

/* Members of a group (device id or user id as text). */
CREATE TABLE GRP_ELEMENTS (
    FK_GRPID        INTEGER NOT NULL,
    ELE_ID          VARCHAR(64) NOT NULL,
    CONSTRAINT PK_GRP_ELEMENTS PRIMARY KEY (FK_GRPID, ELE_ID),
    CONSTRAINT FK_GRP_ELEMENTS_GRP FOREIGN KEY (FK_GRPID) REFERENCES GRP_DETAILS (PK_GRPID) ON DELETE CASCADE
);
CREATE INDEX IX_GRP_ELEMENTS_ELE ON GRP_ELEMENTS (ELE_ID);

/* Free key/value properties of a group. */
CREATE TABLE GRP_DYNAMICPROPERTIES (
    FK_GRPID        INTEGER NOT NULL,
    PROP_KEY        VARCHAR(64) NOT NULL,
    PROP_VALUE      VARCHAR(255),
    CONSTRAINT PK_GRP_DYNAMICPROPERTIES PRIMARY KEY (FK_GRPID, PROP_KEY),
    CONSTRAINT FK_GRP_DYNPROP_GRP FOREIGN KEY (FK_GRPID) REFERENCES GRP_DETAILS (PK_GRPID) ON DELETE CASCADE
);

/* ===================================================================================== */
/* Users (usermanagement, webapp.user, webapp.system.user)                               */
/* ===================================================================================== */

/* Roles: 1 administrator (one seeded user, never created by the program) .. 4 normal user. */
CREATE TABLE USR_ROLES (
    ROLE_ID             INTEGER NOT NULL,
    ROLE_DESCRIPTION    VARCHAR(64) NOT NULL,
    CONSTRAINT PK_USR_ROLES PRIMARY KEY (ROLE_ID)
);

/* Users; USR_PWD holds Base64(MD5(password)); lengths are UmcConfig keys. */
CREATE TABLE USR_BASIC_INFO (
    USR_ID          VARCHAR(40) NOT NULL,  /* userIdLength (print log user names are cut to 40) */
    USR_PWD         VARCHAR(64),
    USR_NAME        VARCHAR(64),           /* userName */
    USR_NICKNAME    VARCHAR(64),           /* nickName */
    ROLE_ID         INTEGER DEFAULT 4 NOT NULL,
    DESIGNATION     VARCHAR(64),           /* designation */
    USR_CODE        VARCHAR(32),           /* userCode */
    EMAIL_ID        VARCHAR(128),          /* userEmail */
    PHONE_NUMBER    VARCHAR(32),           /* userPhoneNumber */
    DESCRIPTION     VARCHAR(255),          /* userDescription */
    CONSTRAINT PK_USR_BASIC_INFO PRIMARY KEY (USR_ID),
    CONSTRAINT FK_USR_BASIC_INFO_ROLE FOREIGN KEY (ROLE_ID) REFERENCES USR_ROLES (ROLE_ID)
);

/* Free name/value properties of a user. */
CREATE TABLE USR_DYNAMIC_PROPERTIES (
    USR_ID          VARCHAR(40) NOT NULL,
    PROPERTY_NAME   VARCHAR(64) NOT NULL,  /* dynamicPropertyName */
    PROPERTY_VALUE  VARCHAR(255),          /* dynamicPropertyValue */
    CONSTRAINT PK_USR_DYNAMIC_PROPERTIES PRIMARY KEY (USR_ID, PROPERTY_NAME),
    CONSTRAINT FK_USR_DYNPROP_USER FOREIGN KEY (USR_ID) REFERENCES USR_BASIC_INFO (USR_ID) ON DELETE CASCADE
);

/* Per-user state of the web application: login status and carried-forward page quota. */
CREATE TABLE USER_EXTRA_INFO (
    USR_ID              VARCHAR(40) NOT NULL,
    LOGIN_STATUS        VARCHAR(16) DEFAULT '0',
    CF_TOTAL_PAGES      INTEGER DEFAULT 0,
    CF_COLOR_PAGES      INTEGER DEFAULT 0,
    CF_MONO_PAGES       INTEGER DEFAULT 0,
    CONSTRAINT PK_USER_EXTRA_INFO PRIMARY KEY (USR_ID)
);

/* Columns a user shows in each list screen (ITEM_TYPE: user list, device list, logs). */
CREATE TABLE USER_DISPLAY_ITEMS (
    USR_ID          VARCHAR(40) NOT NULL,
    ITEM_TYPE       VARCHAR(32) NOT NULL,
    DISPLAY_ITEMS   VARCHAR(1024),
    CONSTRAINT PK_USER_DISPLAY_ITEMS PRIMARY KEY (USR_ID, ITEM_TYPE)
);

/* Bookmarked start page of a user. */
CREATE TABLE USER_BOOKMARK (
    USR_ID          VARCHAR(40) NOT NULL,
    BOOKMARK_URL    VARCHAR(1024),
    CONSTRAINT PK_USER_BOOKMARK PRIMARY KEY (USR_ID)
);

/* ===================================================================================== */
/* Print restrictions (webapp.user.restrictions, dbtools migration)                      */
/* ===================================================================================== */

/* Page quota and print function settings; FUNC_RID -1 = defaults, -2 = unregistered users. */
CREATE TABLE FUNCTION_RESTRICTION_INFO (
    FUNC_RID                INTEGER NOT NULL,
    TOTAL_PAGES             INTEGER DEFAULT -1,
    COLOR_PAGES             INTEGER DEFAULT -1,
    MONO_PAGES              INTEGER DEFAULT -1,
    COPIES_NO               VARCHAR(10),
    REPETITIVE_PRINTING_NO  VARCHAR(10),
    CARRY_FARWARD           VARCHAR(10) DEFAULT 'N',
    CONSTRAINT PK_FUNCTION_RESTRICTION_INFO PRIMARY KEY (FUNC_RID)
);

/* Which kind of setting a user has for functions and for time zones (own / group / none). */
CREATE TABLE USER_RESTRICTIONS (
    USR_ID              VARCHAR(40) NOT NULL,
    OPTION_FUNCTION     INTEGER DEFAULT 0,
    OPTION_TIME_ZONE    INTEGER DEFAULT 0,
    CONSTRAINT PK_USER_RESTRICTIONS PRIMARY KEY (USR_ID)
);

/* A user's own function restriction rows (base / current period). */
CREATE TABLE USER_FUNCTION_RESTRICTION_INFO (
    USR_ID              VARCHAR(40) NOT NULL,
    RESTRICTION_TYPE    INTEGER NOT NULL,
    FUNC_RID            INTEGER NOT NULL,
    CONSTRAINT PK_USER_FUNC_REST_INFO PRIMARY KEY (USR_ID, RESTRICTION_TYPE)
);

/* A user's own permitted print time zones. */
CREATE TABLE USER_TIMEZONE_INFO (
    USR_ID          VARCHAR(40) NOT NULL,
    START_HOUR      INTEGER NOT NULL,
    START_MIN       INTEGER NOT NULL,
    END_HOUR        INTEGER NOT NULL,
    END_MIN         INTEGER NOT NULL,
    ATTRIBUTE       INTEGER DEFAULT 0
);
CREATE INDEX IX_USER_TIMEZONE_INFO ON USER_TIMEZONE_INFO (USR_ID);

/* Which kind of setting a user group has for functions and for time zones. */
CREATE TABLE GROUP_RESTRICTIONS (
    GRP_ID              INTEGER NOT NULL,
    OPTION_FUNCTION     INTEGER DEFAULT 0,
    OPTION_TIME_ZONE    INTEGER DEFAULT 0,
    CONSTRAINT PK_GROUP_RESTRICTIONS PRIMARY KEY (GRP_ID)
);

/* A user group's function restriction rows (base / current period). */
CREATE TABLE GROUP_FUNCTION_RESTRICTION_INFO (
    GRP_ID              INTEGER NOT NULL,
    RESTRICTION_TYPE    INTEGER NOT NULL,
    FUNC_RID            INTEGER NOT NULL,
    CONSTRAINT PK_GROUP_FUNC_REST_INFO PRIMARY KEY (GRP_ID, RESTRICTION_TYPE)
);

/* A user group's permitted print time zones (GRP_ID -1 = defaults). */
CREATE TABLE GROUP_TIMEZONE_INFO (
    GRP_ID          INTEGER NOT NULL,
    START_HOUR      INTEGER NOT NULL,
    START_MIN       INTEGER NOT NULL,
    END_HOUR        INTEGER NOT NULL,
    END_MIN         INTEGER NOT NULL,
    ATTRIBUTE       INTEGER DEFAULT 0
);
CREATE INDEX IX_GROUP_TIMEZONE_INFO ON GROUP_TIMEZONE_INFO (GRP_ID);

/* The group whose restrictions a user follows, per option (function / time zone) and type. */
CREATE TABLE USER_GROUP_INFO (
    USR_ID              VARCHAR(40) NOT NULL,
    OPTION_TYPE         INTEGER NOT NULL,
    RESTRICTION_TYPE    INTEGER DEFAULT 0 NOT NULL,
    RESTRICTION         INTEGER DEFAULT 0,
    GRP_ID              INTEGER,
    CONSTRAINT PK_USER_GROUP_INFO PRIMARY KEY (USR_ID, OPTION_TYPE, RESTRICTION_TYPE)
);

/* ===================================================================================== */
/* Log management (lms)                                                                  */
/* ===================================================================================== */

/* Printer monitoring servers ("host:port"); MIRROR = id of the backup server, ATTRIBUTE 1 = operating. */
CREATE TABLE MONITORSERVER (
    ID              INTEGER NOT NULL,
    SERVERNAME      VARCHAR(128) NOT NULL,
    MIRROR          INTEGER DEFAULT 0,
    ATTRIBUTE       INTEGER DEFAULT 0,
    LASTACCESSDATE  TIMESTAMP,
    FILEOFFSET      INTEGER DEFAULT 0,
    CONSTRAINT PK_MONITORSERVER PRIMARY KEY (ID)
);

/* Log collection servers ("host:port") and how far their print and scan logs were read. */
CREATE TABLE COLLECTIONSERVER (
    ID                  INTEGER NOT NULL,
    SERVERNAME          VARCHAR(128) NOT NULL,
    LASTACCESSDATE      TIMESTAMP,
    FILEOFFSET          INTEGER DEFAULT 0,
    LASTACCESSDATESCAN  TIMESTAMP,
    FILEOFFSETSCAN      INTEGER DEFAULT 0,
    CONSTRAINT PK_COLLECTIONSERVER PRIMARY KEY (ID)
);

/* Printers (device ids) each monitoring server watches. */
CREATE TABLE PRTMONITOR (
    ID              INTEGER NOT NULL,
    SERVERID        INTEGER NOT NULL,
    PRINTERID       INTEGER NOT NULL,
    CONSTRAINT PK_PRTMONITOR PRIMARY KEY (ID)
);
CREATE INDEX IX_PRTMONITOR_SERVER ON PRTMONITOR (SERVERID);

/* Print job log (PrintLogStorer cuts the text fields to these lengths). SDATE/EDATE start and
   end time, STIME start hour. */
CREATE TABLE PRINTLOG (
    ID              INTEGER NOT NULL,
    TITLE           VARCHAR(254),
    LTYPE           VARCHAR(128),
    APP             VARCHAR(254),
    OS              VARCHAR(64),
    JOBID           INTEGER,
    PRINTER         VARCHAR(128),
    PORT            VARCHAR(64),
    DOC             VARCHAR(254),
    USERNAME        VARCHAR(40),
    SDATE           TIMESTAMP,
    STIME           SMALLINT,
    EDATE           TIMESTAMP,
    PAGES           INTEGER,
    PC              VARCHAR(15),
    DRV             VARCHAR(254),
    PROC            VARCHAR(254),
    DATATYPE        VARCHAR(32),
    PTYPE           VARCHAR(32),
    HPAGES          INTEGER,
    DUPLEX          SMALLINT,
    PAPERSIZE       SMALLINT,
    SIZEX           INTEGER,
    SIZEY           INTEGER,
    MEDIA           INTEGER,
    COLOR           SMALLINT,
    RES             INTEGER,
    COLLATESETWISE  SMALLINT,
    ORIENT          SMALLINT,
    FACES           SMALLINT,
    SIZEE           SMALLINT,
    SIZEEX          INTEGER,
    SIZEEY          INTEGER,
    PAGEE           INTEGER,
    TONERK          INTEGER,
    TONERC          INTEGER,
    TONERY          INTEGER,
    TONERM          INTEGER,
    CLIENTTYPE      INTEGER,
    CLIENTUSER      VARCHAR(32),
    CONSTRAINT PK_PRINTLOG PRIMARY KEY (ID)
);
CREATE INDEX IX_PRINTLOG_SDATE ON PRINTLOG (SDATE);
CREATE INDEX IX_PRINTLOG_USER ON PRINTLOG (USERNAME);
CREATE INDEX IX_PRINTLOG_PORT ON PRINTLOG (PORT);

/* Scan job log (ScannerLogStorer cuts the text fields to these lengths). */
CREATE TABLE SCANNERLOG (
    ID              INTEGER NOT NULL,
    FORMNAME        VARCHAR(128),
    FORMVER         INTEGER,
    LOGTYPE         INTEGER,
    SENDER          VARCHAR(64),
    SDATE           TIMESTAMP,
    STIME           SMALLINT,
    EDATE           TIMESTAMP,
    ETIME           SMALLINT,
    JOBID           DOUBLE PRECISION,
    COMPID          VARCHAR(64),
    SCANNERNAME     VARCHAR(64),
    IP              VARCHAR(32),
    MACADDR         VARCHAR(32),
    MODELNAME       VARCHAR(64),
    SERIAL          VARCHAR(32),
    ACCOUNTNAME     VARCHAR(64),
    USERNAME        VARCHAR(64),
    PAGES           INTEGER,
    COLOR           INTEGER,
    RES             INTEGER,
    DATASIZEUPPER   INTEGER,
    DATASIZELOWER   INTEGER,
    PAPERSIZE       VARCHAR(128),
    PAPERSIZEV      INTEGER,
    PAPERSIZEH      INTEGER,
    FILES           INTEGER,
    FILENAME        VARCHAR(255),
    FILETYPE        VARCHAR(16),
    CONNUMS         INTEGER,
    MAIL            VARCHAR(255),
    ADDNAME         VARCHAR(255),
    ADDRESS         VARCHAR(255),
    TITLE           VARCHAR(255),
    CODE            INTEGER,
    RESULT          VARCHAR(255),
    CONSTRAINT PK_SCANNERLOG PRIMARY KEY (ID)
);
CREATE INDEX IX_SCANNERLOG_SDATE ON SCANNERLOG (SDATE);

/* ===================================================================================== */
/* Device maps and notification mail (webapp.device)                                     */
/* ===================================================================================== */

/* Device maps; lengths are MigrationFieldDetails DM_*. */
CREATE TABLE DM_MAP (
    MAP_ID          INTEGER NOT NULL,
    MAP_NAME        VARCHAR(64) NOT NULL,  /* DM_MAPNAME */
    MAP_DESCRIPTION VARCHAR(255),          /* DM_MAPDESCRIPTION */
    BGIMAGE         VARCHAR(255),          /* DM_BGIMAGE */
    AGNIFICATION    VARCHAR(10) DEFAULT '100', /* DM_AGNIFICATION */
    CONSTRAINT PK_DM_MAP PRIMARY KEY (MAP_ID)
);

/* Devices placed on a map with their position (-1,-1 = not placed yet). */
CREATE TABLE DM_MAP_DEVICE (
    FK_MAPID        INTEGER NOT NULL,
    FK_DEVICEID     INTEGER NOT NULL,
    XCOORD          INTEGER DEFAULT -1,
    YCOORD          INTEGER DEFAULT -1,
    CONSTRAINT PK_DM_MAP_DEVICE PRIMARY KEY (FK_MAPID, FK_DEVICEID),
    CONSTRAINT FK_DM_MAP_DEVICE_MAP FOREIGN KEY (FK_MAPID) REFERENCES DM_MAP (MAP_ID) ON DELETE CASCADE
);

/* Column layout of the tables shown beside a map. */
CREATE TABLE DM_MAP_TABLECOLUMNDATA (
    FK_MAPID        INTEGER NOT NULL,
    TABLETYPE       INTEGER NOT NULL,
    COLUMNNAME      VARCHAR(64) NOT NULL,  /* DM_COLUMNNAME */
    DISPLAYORDER    INTEGER,
    DISPLAYWIDTH    INTEGER,
    CONSTRAINT PK_DM_MAP_TABLECOLUMNDATA PRIMARY KEY (FK_MAPID, TABLETYPE, COLUMNNAME),
    CONSTRAINT FK_DM_MAP_TABLECOL_MAP FOREIGN KEY (FK_MAPID) REFERENCES DM_MAP (MAP_ID) ON DELETE CASCADE
);

/* Notification mail settings, one row per type (0 failure, 1 consumable); seeded, only updated. */
CREATE TABLE DM_NOTIFICATION_MAIL (
    NOTIFICATION_TYPE           INTEGER NOT NULL,
    MAIL_SUBJECT                VARCHAR(255),
    NOTIFICATION_TEXT           VARCHAR(4000),
    TO_ADDRESS                  VARCHAR(1024),
    CC_ADDRESS                  VARCHAR(1024),
    MAILTO_SYSTEMMANAGEMENTUSER INTEGER DEFAULT 0,
    MAILTO_MANAGEMENTUSER       INTEGER DEFAULT 0,
    CONSTRAINT PK_DM_NOTIFICATION_MAIL PRIMARY KEY (NOTIFICATION_TYPE)
);

/* ===================================================================================== */
/* System settings (webapp.system) and support links (webapp.support)                    */
/* ===================================================================================== */

/* Display options: currency symbol, digits, reload interval (one row, replaced on save). */
CREATE TABLE OPTION_SETTING (
    CURRENCY_SYMBOL     VARCHAR(16),
    NEW_CURRENCY_SYMBOL VARCHAR(16),
    NO_OF_DIGITS        VARCHAR(8),
    RELOAD_INTERVAL     VARCHAR(8)
);

/* Labels of the four free user fields (one row, replaced on save). */
CREATE TABLE USER_ITEM_SETTING (
    FIELD1          VARCHAR(64),
    FIELD2          VARCHAR(64),
    FIELD3          VARCHAR(64),
    FIELD4          VARCHAR(64)
);

/* Device discovery search conditions (SEARCH_KEY 0 = previous search, 1 = saved). */
CREATE TABLE DEVICE_SEARCH_CONDITION (
    SEARCH_KEY      INTEGER NOT NULL,
    SEARCH_LOCAL    INTEGER DEFAULT 0,
    SEARCH_UNREG    INTEGER DEFAULT 0,
    NETWORKADDRESS  VARCHAR(15),
    SUBNETMASK      VARCHAR(15),
    IPADDRESS       VARCHAR(255)
);
CREATE INDEX IX_DEVICE_SEARCH_CONDITION ON DEVICE_SEARCH_CONDITION (SEARCH_KEY);

/* Links shown on the support page. */
CREATE TABLE SUPPORT_LINKS (
    LINK_ID         INTEGER NOT NULL,
    LINK_NAME       VARCHAR(128) NOT NULL,
    LINK_URL        VARCHAR(1024) NOT NULL,
    CONSTRAINT PK_SUPPORT_LINKS PRIMARY KEY (LINK_ID)
);

/* ===================================================================================== */
/* Reports (webapp.reports)                                                              */
/* ===================================================================================== */

/* Custom report conditions. */
CREATE TABLE RPT_CONDITION (
    CONDITION_ID        INTEGER NOT NULL,
    CONDITION_NAME      VARCHAR(64) NOT NULL,
    DEVICE_TYPE         VARCHAR(16),
    DEVICE_GROUP_ID     VARCHAR(16),
    USER_GROUP_ID       VARCHAR(16),
    TIMEZONE_CONSIDERED VARCHAR(1) DEFAULT 'N',
    CONSTRAINT PK_RPT_CONDITION PRIMARY KEY (CONDITION_ID)
);
CREATE GENERATOR GEN_RPT_CONDITION_ID;

/* Time zones of a custom report condition. */
CREATE TABLE RPT_CONDITION_PERIOD (
    FK_CONDITION_ID INTEGER NOT NULL,
    START_HOUR      INTEGER NOT NULL,
    START_MIN       INTEGER NOT NULL,
    END_HOUR        INTEGER NOT NULL,
    END_MIN         INTEGER NOT NULL,
    CONSTRAINT FK_RPT_COND_PERIOD_COND FOREIGN KEY (FK_CONDITION_ID) REFERENCES RPT_CONDITION (CONDITION_ID) ON DELETE CASCADE
);

/* Print unit prices per paper size and type ((0,0) = default prices). */
CREATE TABLE PAPERUNITCOST (
    PAPER_SIZE              INTEGER NOT NULL,
    PAPER_TYPE              INTEGER NOT NULL,
    PRICE_CD                DOUBLE PRECISION DEFAULT 0,  /* colour duplex */
    PRICE_CS                DOUBLE PRECISION DEFAULT 0,  /* colour simplex */
    PRICE_MD                DOUBLE PRECISION DEFAULT 0,  /* mono duplex */
    PRICE_MS                DOUBLE PRECISION DEFAULT 0,  /* mono simplex */
    PRICE_PP                DOUBLE PRECISION DEFAULT 0,  /* paper */
    SAME_FOR_COLOR_REVERSE  VARCHAR(5),
    SAME_FOR_MONO_REVERSE   VARCHAR(5),
    CONSTRAINT PK_PAPERUNITCOST PRIMARY KEY (PAPER_SIZE, PAPER_TYPE)
);

/* Periodic log output settings, one row per file type (30 error, 31 consumable, 32 print, 33 scan). */
CREATE TABLE PERIODICPROCESSING (
    FILE_TYPE               INTEGER NOT NULL,
    JOB_ID                  INTEGER,
    CREATE_AUTO_OUTPUT      INTEGER DEFAULT 0,
    OUTPUT_FOLDER           VARCHAR(255),
    OUTPUT_FORMAT           INTEGER DEFAULT 1,
    OUTPUT_METHOD           INTEGER DEFAULT 1,
    ATTACH_FILE             INTEGER DEFAULT 0,
    TO_ADDRESS              VARCHAR(1024),
    CC_ADDRESS              VARCHAR(1024),
    MAIL_SUBJECT            VARCHAR(255),
    MAIL_TRANSMISSION_STATUS INTEGER DEFAULT 0,
    DELETE_OUTPUT_FILE      INTEGER DEFAULT 0,
    CHANGE_FLAG             INTEGER DEFAULT 0,
    CHANGE_DATE             TIMESTAMP,
    CONSTRAINT PK_PERIODICPROCESSING PRIMARY KEY (FILE_TYPE)
);

/* Master (seeded): print log paper size code -> size code the custom report groups by. */
CREATE TABLE RPT_PAPERSIZEMAP (
    PAPER_SIZE      INTEGER NOT NULL,
    MAP_VALUE       INTEGER NOT NULL,
    CONSTRAINT PK_RPT_PAPERSIZEMAP PRIMARY KEY (PAPER_SIZE)
);

COMMIT;

/* ===================================================================================== */
/* Seed rows the program reads but never writes                                          */
/* ===================================================================================== */

INSERT INTO USR_ROLES (ROLE_ID, ROLE_DESCRIPTION) VALUES (1, 'Administrator');
INSERT INTO USR_ROLES (ROLE_ID, ROLE_DESCRIPTION) VALUES (2, 'System Administrator');
INSERT INTO USR_ROLES (ROLE_ID, ROLE_DESCRIPTION) VALUES (3, 'Device Administrator');
INSERT INTO USR_ROLES (ROLE_ID, ROLE_DESCRIPTION) VALUES (4, 'User');

/* The administrator (role 1), which the program reads but refuses to create: user id "admin"
   (stored upper-cased, as UserManager and the login upper-case every id), password "admin"
   (stored as Base64(MD5(password)), as UserManager.encryptPassword stores it). Login status "N":
   the first login asks for a new password. */
INSERT INTO USR_BASIC_INFO (USR_ID, USR_PWD, USR_NAME, ROLE_ID) VALUES ('ADMIN', 'ISMvKXpXpadDiUoOSoAfww==', 'Administrator', 1);
INSERT INTO USER_EXTRA_INFO (USR_ID, LOGIN_STATUS) VALUES ('ADMIN', 'N');

/* Default (-1) and unregistered-user (-2) print restrictions, read and updated only. */
INSERT INTO FUNCTION_RESTRICTION_INFO (FUNC_RID, TOTAL_PAGES, COLOR_PAGES, MONO_PAGES, COPIES_NO, REPETITIVE_PRINTING_NO, CARRY_FARWARD)
    VALUES (-1, -1, -1, -1, '-1', '-1', 'N');
INSERT INTO FUNCTION_RESTRICTION_INFO (FUNC_RID, TOTAL_PAGES, COLOR_PAGES, MONO_PAGES, COPIES_NO, REPETITIVE_PRINTING_NO, CARRY_FARWARD)
    VALUES (-2, -1, -1, -1, '-1', '-1', 'N');

/* Notification mail settings: 0 failure, 1 consumable. */
INSERT INTO DM_NOTIFICATION_MAIL (NOTIFICATION_TYPE, MAIL_SUBJECT, NOTIFICATION_TEXT) VALUES (0, 'Device failure notification', '');
INSERT INTO DM_NOTIFICATION_MAIL (NOTIFICATION_TYPE, MAIL_SUBJECT, NOTIFICATION_TEXT) VALUES (1, 'Consumable notification', '');

/* Alert categories by Printer-MIB prtAlertGroup/prtAlertCode (groups without a row fall back in
   MonitorManager.getErrorCategory). Every category the notification screen offers appears here,
   since MonitorManager takes its list of valid categories from this table. */
INSERT INTO MF_ERRORCATEGORY VALUES (14, 1, 'communication');       /* channel: other */
INSERT INTO MF_ERRORCATEGORY VALUES (14, 22, 'communication');      /* channel: subunitOffline */
INSERT INTO MF_ERRORCATEGORY VALUES (6, 3, 'cover');                /* cover: coverOpen */
INSERT INTO MF_ERRORCATEGORY VALUES (6, 4, 'cover');                /* cover: coverClosed */
INSERT INTO MF_ERRORCATEGORY VALUES (6, 5, 'cover');                /* cover: interlockOpen */
INSERT INTO MF_ERRORCATEGORY VALUES (5, 501, 'cover');              /* generalPrinter: doorOpen */
INSERT INTO MF_ERRORCATEGORY VALUES (5, 8, 'jam');                  /* generalPrinter: jam */
INSERT INTO MF_ERRORCATEGORY VALUES (8, 8, 'jam');                  /* input: jam */
INSERT INTO MF_ERRORCATEGORY VALUES (9, 8, 'jam');                  /* output: jam */
INSERT INTO MF_ERRORCATEGORY VALUES (13, 8, 'jam');                 /* mediaPath: jam */
INSERT INTO MF_ERRORCATEGORY VALUES (10, 1001, 'printParts');       /* marker: fuserUnderTemperature */
INSERT INTO MF_ERRORCATEGORY VALUES (10, 1002, 'printParts');       /* marker: fuserOverTemperature */
INSERT INTO MF_ERRORCATEGORY VALUES (10, 11, 'printParts');         /* marker: subunitLifeOver */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1104, 'suppliesVolume');   /* markerSupplies: tonerAlmostEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1105, 'suppliesVolume');   /* inkAlmostEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1106, 'suppliesVolume');   /* printRibbonAlmostEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1107, 'suppliesVolume');   /* wasteTonerReceptacleAlmostFull */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1108, 'suppliesVolume');   /* wasteInkReceptacleAlmostFull */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1111, 'suppliesVolume');   /* opcLifeAlmostOver */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1113, 'suppliesVolume');   /* developerAlmostEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1101, 'supplies');         /* tonerEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1102, 'supplies');         /* inkEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1103, 'supplies');         /* printRibbonEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1109, 'supplies');         /* wasteTonerReceptacleFull */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1110, 'supplies');         /* wasteInkReceptacleFull */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1112, 'supplies');         /* opcLifeOver */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1114, 'supplies');         /* developerEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (11, 1115, 'supplies');         /* tonerCartridgeMissing */
INSERT INTO MF_ERRORCATEGORY VALUES (16, 1, 'panel');               /* consoleDisplayBuffer: other */
INSERT INTO MF_ERRORCATEGORY VALUES (17, 1, 'panel');               /* consoleLights: other */
INSERT INTO MF_ERRORCATEGORY VALUES (8, 807, 'paperVolume');        /* input: mediaSupplyLow */
INSERT INTO MF_ERRORCATEGORY VALUES (9, 902, 'paperVolume');        /* output: mediaTrayAlmostFull */
INSERT INTO MF_ERRORCATEGORY VALUES (8, 801, 'paper');              /* input: mediaTrayMissing */
INSERT INTO MF_ERRORCATEGORY VALUES (8, 808, 'paper');              /* input: mediaSupplyEmpty */
INSERT INTO MF_ERRORCATEGORY VALUES (8, 809, 'paper');              /* input: mediaChangeRequest */
INSERT INTO MF_ERRORCATEGORY VALUES (9, 903, 'paper');              /* output: mediaTrayFull */
INSERT INTO MF_ERRORCATEGORY VALUES (13, 1304, 'paper');            /* mediaPath: cannotDuplexMediaSelected */
INSERT INTO MF_ERRORCATEGORY VALUES (5, 7, 'configurationChange');  /* generalPrinter: configurationChange */
INSERT INTO MF_ERRORCATEGORY VALUES (5, 25, 'configurationChange'); /* subunitAdded */
INSERT INTO MF_ERRORCATEGORY VALUES (5, 26, 'configurationChange'); /* subunitRemoved */
INSERT INTO MF_ERRORCATEGORY VALUES (5, 1, 'other');                /* generalPrinter: other */
INSERT INTO MF_ERRORCATEGORY VALUES (15, 1, 'other');               /* interpreter: other */

/* Severity by prtAlertTrainingLevel (1 other .. 7 noInterventionRequired) and prtAlertSeverityLevel
   (1 other, 3 critical, 4 warning, 5 warningBinaryChangeEvent); unmapped pairs are "Information". */
INSERT INTO MF_SEVERITYLEVEL VALUES (1, 3, 'error');
INSERT INTO MF_SEVERITYLEVEL VALUES (2, 3, 'error');
INSERT INTO MF_SEVERITYLEVEL VALUES (3, 3, 'error');
INSERT INTO MF_SEVERITYLEVEL VALUES (4, 3, 'error');
INSERT INTO MF_SEVERITYLEVEL VALUES (5, 3, 'service call error');
INSERT INTO MF_SEVERITYLEVEL VALUES (6, 3, 'error');
INSERT INTO MF_SEVERITYLEVEL VALUES (7, 3, 'error');
INSERT INTO MF_SEVERITYLEVEL VALUES (1, 4, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (2, 4, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (3, 4, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (4, 4, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (5, 4, 'service call error');
INSERT INTO MF_SEVERITYLEVEL VALUES (6, 4, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (7, 4, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (1, 5, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (3, 5, 'warning');
INSERT INTO MF_SEVERITYLEVEL VALUES (4, 5, 'warning');

/* Paper size codes (Windows DMPAPER) of the print log mapped to the size the custom report uses:
   A3 8, A4 9, A5 11, B4 12, B5 13, letter 1, legal 5; variants map onto their base size. */
INSERT INTO RPT_PAPERSIZEMAP VALUES (1, 1);
INSERT INTO RPT_PAPERSIZEMAP VALUES (2, 1);
INSERT INTO RPT_PAPERSIZEMAP VALUES (5, 5);
INSERT INTO RPT_PAPERSIZEMAP VALUES (8, 8);
INSERT INTO RPT_PAPERSIZEMAP VALUES (9, 9);
INSERT INTO RPT_PAPERSIZEMAP VALUES (10, 9);
INSERT INTO RPT_PAPERSIZEMAP VALUES (11, 11);
INSERT INTO RPT_PAPERSIZEMAP VALUES (12, 12);
INSERT INTO RPT_PAPERSIZEMAP VALUES (13, 13);

COMMIT;

-- area: usermanagement, lms, webapp.user, webapp.system, webapp.device, webapp.support
/* Restriction settings are kept per option type (0 base, 1 current period) and stamped with the
   time they were last set: a current-period row counts only inside the restriction period it
   was set in (UserRestrictionManager/GroupRestrictionsManager validate*CurrentPeriod). */
ALTER TABLE USER_RESTRICTIONS ADD OPTION_TYPE INTEGER DEFAULT 0 NOT NULL;
ALTER TABLE USER_RESTRICTIONS ADD SETTING_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP;
ALTER TABLE USER_RESTRICTIONS DROP CONSTRAINT PK_USER_RESTRICTIONS;
ALTER TABLE USER_RESTRICTIONS ADD CONSTRAINT PK_USER_RESTRICTIONS PRIMARY KEY (USR_ID, OPTION_TYPE);
ALTER TABLE GROUP_RESTRICTIONS ADD OPTION_TYPE INTEGER DEFAULT 0 NOT NULL;
ALTER TABLE GROUP_RESTRICTIONS ADD SETTING_DATE TIMESTAMP DEFAULT CURRENT_TIMESTAMP;
ALTER TABLE GROUP_RESTRICTIONS DROP CONSTRAINT PK_GROUP_RESTRICTIONS;
ALTER TABLE GROUP_RESTRICTIONS ADD CONSTRAINT PK_GROUP_RESTRICTIONS PRIMARY KEY (GRP_ID, OPTION_TYPE);
COMMIT;

/* Copies and repetitive printing are "Y" (allowed) or "N" in the default (-1) and
   unregistered-user (-2) restrictions, as the restriction screens and LMSControlServlet read them. */
UPDATE FUNCTION_RESTRICTION_INFO SET COPIES_NO = 'Y', REPETITIVE_PRINTING_NO = 'Y' WHERE FUNC_RID IN (-1, -2);
COMMIT;
