#!/usr/bin/env bash
# Builds both modules and runs the tests. Connections' tests need MariaDB on localhost: this
# installs Debian's mariadb-server when it is missing, starts it when it is not running, and
# creates the test database and user that the tests write into plugins/LDQuest/LDQuest.dat.
set -euo pipefail
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
    service mariadb start
fi
mysql -e "CREATE DATABASE IF NOT EXISTS ldquest_test;
CREATE USER IF NOT EXISTS 'ldquest'@'localhost' IDENTIFIED BY 'ldquest';
GRANT ALL ON ldquest_test.* TO 'ldquest'@'localhost';"
mvn -B package
