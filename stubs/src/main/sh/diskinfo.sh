#!/bin/sh
# Stand-in for DISKINFO.exe, the Windows utility the Database Maintenance Tool
# (dbtools.logmaintenance.ui.ProcessData.setDriveInfo) runs to show the data drive's size.
# It prints the two lines the tool parses, in GB, for the disk that holds $EPSONNET_ROOT.
# The tool runs "${EPSONNET_ROOT}EpsonNet Application Server\DISKINFO.exe" with Runtime.exec,
# which splits that command at its spaces, so the program started is "${EPSONNET_ROOT}EpsonNet":
# link this script there (ln -s .../stubs/src/main/sh/diskinfo.sh "${EPSONNET_ROOT}EpsonNet").
df -Pk "${EPSONNET_ROOT:-.}" | awk 'NR == 2 {
    printf "Total Disk Space = %.2f GB\n", $2 / 1048576
    printf "Free Disk Space = %.2f GB\n", $4 / 1048576
}'
