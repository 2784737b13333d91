"""KPI training step 1: split the parsed KPI csv files of one device into one series per KPI.

Usage: python3 data_preprocess.pyc <csv_dir> <output_dir>

Each input csv has the parsed columns (timestamp 6, chassisId 7, slotId 8, moduleId 9,
objectType 12, objectId 13, indicatorType 14, indicatorId 15, indicatorValue 16). The rows of
one KPI go to <output_dir>/id<indicatorId>_c<chassisId>_s<slotId>_m<moduleId>_I<moduleId>
_o<objectId>_n<indicatorType>.csv with the columns timestamp,value in time order.
"""
import csv
import os
import re
import sys

TIME, CHASSIS, SLOT, MODULE, OBJECT_TYPE, OBJECT, IND_TYPE, IND_ID, VALUE = 6, 7, 8, 9, 12, 13, 14, 15, 16


def clean(text):
    return re.sub(r"[^A-Za-z0-9.-]", "-", text.strip())


def series_name(row):
    return "id%s_c%s_s%s_m%s_I%s_o%s_n%s.csv" % (
        clean(row[IND_ID]), clean(row[CHASSIS]), clean(row[SLOT]), clean(row[MODULE]),
        clean(row[MODULE]), clean(row[OBJECT]), clean(row[IND_TYPE]))


def main(csv_dir, out_dir):
    os.makedirs(out_dir, exist_ok=True)
    series = {}
    for root, _, files in os.walk(csv_dir):
        for name in sorted(files):
            if not name.endswith(".csv"):
                continue
            with open(os.path.join(root, name), newline="", encoding="utf-8") as f:
                rows = csv.reader(f)
                next(rows, None)
                for row in rows:
                    if len(row) > VALUE and row[TIME] and row[VALUE]:
                        series.setdefault(series_name(row), []).append((int(row[TIME]), row[VALUE]))
    for name, points in series.items():
        with open(os.path.join(out_dir, name), "w", newline="", encoding="utf-8") as f:
            out = csv.writer(f)
            out.writerow(["timestamp", "value"])
            out.writerows(sorted(points))
    print("preprocessed %d series into %s" % (len(series), out_dir))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
