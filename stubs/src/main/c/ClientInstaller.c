/*
 * Stand-in for the native library libClientInstaller.so, whose JNI method
 * com.epson.epsonnet.webapp.user.installer.InstallerCreator.nativeCreateInstaller(String server,
 * boolean printRestriction, int transmissionSetting, int interval, boolean outputLog,
 * boolean resident, boolean epsonOnly, int outputFileformat, boolean permitUser, String locale)
 * builds the client agent installer and returns the path of the file it made.
 *
 * The stand-in writes, instead of an installer program, a settings file holding the choices it
 * was given, at <EPSONNET_ROOT>data/installer/EpsonNetClient-<EXE|INI|ENIM>.ini (the current
 * folder when the system property EPSONNET_ROOT is unset), and returns its path.
 * Like the installer builder it refuses, returning null, settings it cannot build: no log
 * collection server, or sending at a regular interval (transmission setting 1) of 0 or less.
 */
#include <jni.h>
#include <errno.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

static const char *FORMATS[] = { "EXE", "INI", "ENIM" };

/* Copies the Java string into buf (empty for null); returns buf. */
static char *copyString(JNIEnv *env, jstring s, char *buf, size_t size)
{
    const char *chars;

    buf[0] = '\0';
    if (s == NULL)
        return buf;
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars != NULL) {
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return buf;
}

/* The value of System.getProperty(name) into buf (empty when unset). */
static char *systemProperty(JNIEnv *env, const char *name, char *buf, size_t size)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
        "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
        (*env)->NewStringUTF(env, name));
    return copyString(env, value, buf, size);
}

JNIEXPORT jstring JNICALL
Java_com_epson_epsonnet_webapp_user_installer_InstallerCreator_nativeCreateInstaller(
    JNIEnv *env, jobject self, jstring selectedServer, jboolean printRestriction,
    jint transmissionSetting, jint interval, jboolean outputLog, jboolean resident,
    jboolean epsonOnly, jint outputFileformat, jboolean permitUser, jstring locale)
{
    char server[512], lang[32], dir[4096], path[4200];
    const char *format;
    FILE *file;

    copyString(env, selectedServer, server, sizeof server);
    copyString(env, locale, lang, sizeof lang);
    if (server[0] == '\0' || (transmissionSetting == 1 && interval <= 0))
        return NULL;
    format = (outputFileformat >= 0 && outputFileformat <= 2) ? FORMATS[outputFileformat] : FORMATS[0];

    systemProperty(env, "EPSONNET_ROOT", dir, sizeof dir);
    snprintf(dir + strlen(dir), sizeof dir - strlen(dir), "%sdata/installer", dir[0] ? "" : "./");
    if (mkdir(dir, 0755) != 0 && errno != EEXIST)
        return NULL;
    snprintf(path, sizeof path, "%s/EpsonNetClient-%s.ini", dir, format);

    file = fopen(path, "w");
    if (file == NULL)
        return NULL;
    fprintf(file, "; Client agent settings (stand-in for the client installer)\n[Client]\n");
    fprintf(file, "Server=%s\n", server);
    fprintf(file, "PrintRestriction=%d\n", printRestriction ? 1 : 0);
    fprintf(file, "TransmissionSetting=%d\n", (int) transmissionSetting);
    fprintf(file, "Interval=%d\n", (int) interval);
    fprintf(file, "OutputLog=%d\n", outputLog ? 1 : 0);
    fprintf(file, "Resident=%d\n", resident ? 1 : 0);
    fprintf(file, "EpsonOnly=%d\n", epsonOnly ? 1 : 0);
    fprintf(file, "PermitUser=%d\n", permitUser ? 1 : 0);
    fprintf(file, "OutputFormat=%s\n", format);
    fprintf(file, "Locale=%s\n", lang);
    if (fclose(file) != 0)
        return NULL;
    return (*env)->NewStringUTF(env, path);
}
