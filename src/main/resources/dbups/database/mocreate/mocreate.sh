#!/bin/sh
# MO creation for the nce_dbups schema, run by DBups as: mocreate.sh <mode> [shard].
# Creates the managed-object tables of mo_install.sql through the mysql client, in the database
# DBUPS_MO_DB (default nce_dbups, or nce_dbups_<shard>) on DBUPS_MO_HOST:DBUPS_MO_PORT as
# DBUPS_MO_USER (defaults 127.0.0.1, 3306, nce); the password is taken from MYSQL_PWD.
DIR=$(cd "$(dirname "$0")" && pwd)
DB=${DBUPS_MO_DB:-nce_dbups}
[ -n "$2" ] && DB="${DB}_$2"
echo "mocreate mode $1 on $DB"
exec mysql -h "${DBUPS_MO_HOST:-127.0.0.1}" -P "${DBUPS_MO_PORT:-3306}" -u "${DBUPS_MO_USER:-nce}" "$DB" < "$DIR/mo_install.sql"
