#!/bin/bash
# Installs, configures and starts the Firebird 3 server from Debian, creates the application's
# database user and (re)creates the database "epsonnet" from 002_epsonnet/src/main/sql/epsonnet.sql.
# Run as root; non-interactive; safe to run again (the database is dropped and created anew).
#
#   JDBC URL  jdbc:firebirdsql:localhost/3050:epsonnet   user EPSONNET   password epsonnet
#
# Environment (optional): EPSONNET_DB_USER, EPSONNET_DB_PASSWORD, EPSONNET_DB_FILE.
set -euo pipefail

FB_VER=3.0
CONF_DIR=/etc/firebird/$FB_VER
DB_ALIAS=epsonnet
DB_USER=${EPSONNET_DB_USER:-EPSONNET}
DB_PASSWORD=${EPSONNET_DB_PASSWORD:-epsonnet}
DB_FILE=${EPSONNET_DB_FILE:-/var/lib/firebird/$FB_VER/data/epsonnet.fdb}
SETUP_FILE=/var/lib/firebird/$FB_VER/data/epsonnet_setup.fdb
DDL=$(cd "$(dirname "$0")/.." && pwd)/002_epsonnet/src/main/sql/epsonnet.sql
SERVER="localhost/3050"

log() { echo "[db-setup] $*"; }

[ "$(id -u)" = 0 ] || { echo "db-setup.sh must run as root" >&2; exit 1; }
[ -r "$DDL" ] || { echo "schema not found: $DDL" >&2; exit 1; }

# 1. Packages.
if ! dpkg-query -W -f='${Status}' firebird$FB_VER-server 2>/dev/null | grep -q 'ok installed' \
   || ! dpkg-query -W -f='${Status}' firebird$FB_VER-utils 2>/dev/null | grep -q 'ok installed'; then
    log "installing firebird$FB_VER-server and firebird$FB_VER-utils"
    export DEBIAN_FRONTEND=noninteractive
    # The package asks for the SYSDBA password on first install; it stores it in SYSDBA.password.
    echo "firebird$FB_VER-server shared/firebird/sysdba_password/first_install password masterkey" \
        | debconf-set-selections
    apt-get update -q
    apt-get install -y -q --no-install-recommends firebird$FB_VER-server firebird$FB_VER-utils
fi

# 2. Configuration: legacy authentication for Jaybird 2.1, and the database alias.
conf_sum() { cat "$CONF_DIR/firebird.conf" "$CONF_DIR/databases.conf" | md5sum; }
before=$(conf_sum)
set_conf() {  # key value: drop any active setting of key, then append key = value
    sed -i -E "/^[[:space:]]*$1[[:space:]]*=/d" "$CONF_DIR/firebird.conf"
    echo "$1 = $2" >> "$CONF_DIR/firebird.conf"
}
set_conf AuthServer "Srp, Legacy_Auth"
set_conf UserManager "Srp, Legacy_UserManager"
set_conf WireCrypt "Enabled"
sed -i -E "/^[[:space:]]*$DB_ALIAS[[:space:]]*=/d" "$CONF_DIR/databases.conf"
echo "$DB_ALIAS = $DB_FILE" >> "$CONF_DIR/databases.conf"
[ "$before" = "$(conf_sum)" ] && changed=0 || changed=1

# 3. Server: no systemd in containers, so the init script runs the guardian directly.
server_up() { timeout 1 bash -c "</dev/tcp/127.0.0.1/3050" 2>/dev/null; }
if pidof fbguard >/dev/null && [ "$changed" = 1 ]; then
    log "configuration changed: restarting the server"
    /etc/init.d/firebird$FB_VER stop || true
    for _ in $(seq 1 30); do server_up || break; sleep 1; done
fi
if ! pidof fbguard >/dev/null; then
    log "starting the server"
    /etc/init.d/firebird$FB_VER start
fi
for _ in $(seq 1 60); do server_up && break; sleep 1; done
server_up || { echo "Firebird does not answer on port 3050" >&2; exit 1; }

# 4. SYSDBA credentials as the package stored them.
# shellcheck disable=SC1090,SC1091
. "$CONF_DIR/SYSDBA.password"
SYSDBA_USER=${ISC_USER:-SYSDBA}
SYSDBA_PASSWORD=${ISC_PASSWORD:?SYSDBA password missing in $CONF_DIR/SYSDBA.password}
unset ISC_USER ISC_PASSWORD
isql() { isql-fb -q -b "$@"; }

# 5. The application user, kept by the legacy user manager (Jaybird 2.1 speaks legacy auth only).
#    A user statement needs an attachment: a scratch database serves and is dropped again.
log "creating user $DB_USER"
rm -f "$SETUP_FILE"
isql -user "$SYSDBA_USER" -password "$SYSDBA_PASSWORD" <<EOF
CREATE DATABASE '$SERVER:$SETUP_FILE';
CREATE OR ALTER USER $DB_USER PASSWORD '$DB_PASSWORD' USING PLUGIN Legacy_UserManager;
COMMIT;
DROP DATABASE;
EOF

# 6. Drop the old database, then create it anew from the schema. Firebird 3 lets only SYSDBA
#    create databases (unless the security database grants it), so SYSDBA creates it and the
#    application user is granted every table, view, generator and procedure.
if [ -e "$DB_FILE" ]; then
    log "dropping the old database"
    if ! echo "DROP DATABASE;" | isql -user "$SYSDBA_USER" -password "$SYSDBA_PASSWORD" "$SERVER:$DB_ALIAS"; then
        echo "cannot drop $DB_FILE (still in use? stop the application first)" >&2
        exit 1
    fi
fi
log "creating the database from $DDL"
{
    echo "CREATE DATABASE '$SERVER:$DB_ALIAS' USER '$SYSDBA_USER' PASSWORD '$SYSDBA_PASSWORD' PAGE_SIZE 16384 DEFAULT CHARACTER SET UTF8;"
    cat "$DDL"
    cat <<EOF
COMMIT;
SET TERM ^ ;
EXECUTE BLOCK AS
  DECLARE n VARCHAR(63);
BEGIN
  FOR SELECT TRIM(RDB\$RELATION_NAME) FROM RDB\$RELATIONS WHERE RDB\$SYSTEM_FLAG = 0 INTO :n DO
    EXECUTE STATEMENT 'GRANT ALL ON "' || n || '" TO USER $DB_USER';
  FOR SELECT TRIM(RDB\$GENERATOR_NAME) FROM RDB\$GENERATORS WHERE RDB\$SYSTEM_FLAG = 0 INTO :n DO
    EXECUTE STATEMENT 'GRANT USAGE ON GENERATOR "' || n || '" TO USER $DB_USER';
  FOR SELECT TRIM(RDB\$PROCEDURE_NAME) FROM RDB\$PROCEDURES WHERE RDB\$SYSTEM_FLAG = 0 INTO :n DO
    EXECUTE STATEMENT 'GRANT EXECUTE ON PROCEDURE "' || n || '" TO USER $DB_USER';
END^
SET TERM ; ^
COMMIT;
EOF
} | isql
tables=$(echo "SELECT COUNT(*) FROM RDB\$RELATIONS WHERE RDB\$SYSTEM_FLAG = 0;" \
    | isql -user "$DB_USER" -password "$DB_PASSWORD" "$SERVER:$DB_ALIAS" | tr -dc '0-9')
log "done: jdbc:firebirdsql:$SERVER:$DB_ALIAS (user $DB_USER), $tables tables and views"
