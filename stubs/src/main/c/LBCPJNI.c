/*
 * Stand-in for the native library libLBCPJNI.so, whose JNI method
 * com.epson.epsonnet.dbtools.migration.LBCurrentPeriodRestrictionsMgr.getCPRestrictionsUser(int idLB,
 * String dbFile, RestrictionSettings out) reads the "current period" restriction record of one
 * LogBrowser user (<DBName>.ELU) or user group (<DBName>.ELG) and fills the RestrictionSettings.
 *
 * The stand-in reads the record from a text file at dbFile, one record per line:
 *     <idLB>=<setting>,<total>,<color>,<mono>,<copies>,<currentPeriod>
 * setting 0 = own limits, 1 = the group's; total/color/mono = page limits; copies bit 0x01 = no
 * copies, 0x02 = no repeated printing; currentPeriod 1 = a current period restriction exists.
 * Blank lines and lines starting with '#' are skipped. A missing file or id leaves the settings
 * as they are (currentPeriod 0: nothing to migrate).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void setInt(JNIEnv *env, jobject obj, const char *setter, int value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID mid = (*env)->GetMethodID(env, cls, setter, "(I)V");
    if (mid != NULL)
        (*env)->CallVoidMethod(env, obj, mid, (jint) value);
}

JNIEXPORT void JNICALL
Java_com_epson_epsonnet_dbtools_migration_LBCurrentPeriodRestrictionsMgr_getCPRestrictionsUser(
    JNIEnv *env, jobject self, jint idLB, jstring dbFile, jobject settings)
{
    const char *path;
    FILE *file;
    char line[256];
    int id, v[6];

    if (dbFile == NULL || settings == NULL)
        return;
    path = (*env)->GetStringUTFChars(env, dbFile, NULL);
    file = path != NULL ? fopen(path, "r") : NULL;
    if (path != NULL)
        (*env)->ReleaseStringUTFChars(env, dbFile, path);
    if (file == NULL)
        return;
    while (fgets(line, sizeof line, file) != NULL) {
        if (line[0] == '#')
            continue;
        if (sscanf(line, "%d=%d,%d,%d,%d,%d,%d", &id, &v[0], &v[1], &v[2], &v[3], &v[4], &v[5]) == 7
                && id == idLB) {
            setInt(env, settings, "setSetting", v[0]);
            setInt(env, settings, "setTotal", v[1]);
            setInt(env, settings, "setColor", v[2]);
            setInt(env, settings, "setMono", v[3]);
            setInt(env, settings, "setCopies", v[4]);
            setInt(env, settings, "setCurrentPeriod", v[5]);
            break;
        }
    }
    fclose(file);
}
